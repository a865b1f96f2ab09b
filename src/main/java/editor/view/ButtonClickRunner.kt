/*
 * Click listener that passes its fixed ToolModel to the action on every click, ignoring the view.
 */
package editor.view

import android.view.View
import app.editor.model.ToolModel

class ButtonClickRunner(private val action: (ToolModel) -> Unit, private val toolModel: ToolModel): View.OnClickListener {
    override fun onClick(v: View?) {
        action(toolModel)
    }
}
