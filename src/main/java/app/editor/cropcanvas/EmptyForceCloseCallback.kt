/*
 * Does nothing when invoked; forceClose passes it to the crop view's toggle.
 */
package app.editor.cropcanvas

object EmptyForceCloseCallback : () -> Unit {
    override fun invoke() {
    }
}
