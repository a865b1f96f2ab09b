/*
 * Keeps the subscription container's bottom margin equal to the system window's bottom inset and
 * then consumes the system insets.
 */
package app.subscriptions

import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.fragment_subscriptions.*

class SubscriptionsInsetsListener(val fragment: SubscriptionsFragment) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View?, insets: WindowInsets): WindowInsets {
        val view = fragment.subscriptionContainer

        val params = view.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = insets.systemWindowInsetBottom

        // Consumed insets are not passed on to child views in the normal dispatch.
        return insets.consumeSystemWindowInsets()
    }
}
