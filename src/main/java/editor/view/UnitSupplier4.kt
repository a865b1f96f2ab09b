package editor.view

/**
 * No-op action for callers that require a () -> Unit callback.
 */
object UnitSupplier4: () -> Unit {
    override fun invoke() {

    }
}
