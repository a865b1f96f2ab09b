package editor.view

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.editor.model.ToolTipsManager

class LayoutWaitAction(private val manager: LinearLayoutManager?, private val first: Int, private val tooltip: ToolTipsManager.ToolTip, private val fragment: EditorFragment, views: List<View?>): () -> Unit {
    override fun invoke() {
        // This is null when the manager is null or no view is attached at position first. In that
        // case no tooltip is shown and nothing retries.
        val view = manager?.findViewByPosition(first)
        if(view != null) {
            // Show the tooltip now if the item is laid out, otherwise wait for its next layout pass.
            if(ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                fragment.showToolTipAt(tooltip, view, ShowToolTipCallback)
                fragment.layoutAnimations.showToolTip(tooltip)
            } else view.addOnLayoutChangeListener(LayoutChangeListener(this))
        }
    }
}
