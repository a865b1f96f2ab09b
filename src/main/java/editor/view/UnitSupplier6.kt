package editor.view

/**
 * No-op action for callers that require a () -> Unit callback.
 */
object UnitSupplier6: () -> Unit {
    override fun invoke() {

    }
}
