package app.ui.core.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** On the sheet content's first layout, opens the bottom sheet fully so every item shows. */
class LayoutChangeListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        BottomSheetBehavior.from(view.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
