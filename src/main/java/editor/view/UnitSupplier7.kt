package editor.view

/**
 * No-op callback; LayoutChangeRunner passes it to showToolTipAt.
 */
object UnitSupplier7: () -> Unit {
    override fun invoke() {

    }
}
