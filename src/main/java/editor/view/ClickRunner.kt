/*
 * Click listener that runs its action on each click, ignoring the view.
 */
package editor.view

import android.view.View

class ClickRunner(private val action: () -> Unit): View.OnClickListener{
    override fun onClick(v: View?) {
        action?.invoke()
    }
}
