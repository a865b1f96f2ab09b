/*
 * Lifts the onboarding view above the bottom system inset through its bottom margin, then consumes
 * the insets.
 */
package app.onboarding.view

import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import ui.ids.ViewIds
import com.belmevio.photo.editor.onboarding.view.OnboardingView

class OnboardingInsetsListener(val fragment: OnboardingFragment) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // requireView() throws unless the fragment's view exists when insets arrive.
        val onboardingView = fragment.requireView().findViewById<OnboardingView>(ViewIds.onboardingView)
        val layoutParams = onboardingView.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = insets.systemWindowInsetBottom
        return insets.consumeSystemWindowInsets()
    }

}
