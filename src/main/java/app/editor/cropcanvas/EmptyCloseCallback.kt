/*
 * Does nothing when invoked; close passes it to the crop view's toggle.
 */
package app.editor.cropcanvas

object EmptyCloseCallback : () -> Unit {
    override fun invoke() {
    }
}
