/*
 * Passes the same insets to every child of a ViewGroup, not stopping at the first child that
 * consumes them. It then returns them consumed if any child consumed them.
 */
package app.effects.mapping

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

object InsetsDispatchListener : View.OnApplyWindowInsetsListener {

	override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
		var consumed = false
		for (i in 0 until (view as ViewGroup).childCount) {
			if (view.getChildAt(i).dispatchApplyWindowInsets(insets).isConsumed) {
				consumed = true
			}
		}
		return if (consumed) insets.consumeSystemWindowInsets() else insets
	}
}
