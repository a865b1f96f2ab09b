/*
 * One-shot layout listener: on the first layout change of the view it is attached to, it anchors
 * the tooltip to that view with a no-op callback and starts the tooltip's show animation.
 */
package editor.view

import android.view.View
import app.editor.model.ToolTipsManager

class LayoutChangeRunner(private val tooltip: ToolTipsManager.ToolTip, private val fragment: EditorFragment, views: List<View?>): View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View,
                                left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed before showing, so later layout passes of the view do not show the tooltip
        // again.
        view.removeOnLayoutChangeListener(this)
        fragment.showToolTipAt(tooltip, view, UnitSupplier7)
        fragment.layoutAnimations.showToolTip(tooltip)
    }
}
