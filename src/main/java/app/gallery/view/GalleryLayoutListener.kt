/*
 * Opens the onboarding popup anchored to the laid-out view and records through the presenter that
 * it was shown.
 */
package app.gallery.view

import android.graphics.Rect
import android.view.View

/** Shows the demo-project popup over the first grid cell once that cell has been laid out. */
class GalleryLayoutListener(private val screenRef: GalleryFragment) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first keeps later layout passes from reopening the popup.
        view.removeOnLayoutChangeListener(this)
        if (screenRef.onboPopup != null) return
        val popup = GalleryDefaultProjectOnboPopup(screenRef.requireContext())
        screenRef.onboPopup = popup
        val frame = Rect()
        // frame stays all zeros when the activity or window is gone, so the popup then gets a top
        // of 0.
        screenRef.activity?.window?.decorView?.getWindowVisibleDisplayFrame(frame)
        popup.showPopup(view, frame.top)
        screenRef.galleryPresenter.onOnboardingShown()
        popup.onClosedPopup = ResetActionInvoker(screenRef)
        popup.onAnchorClick = ClearCallbackInvoker(screenRef)
    }
}
