/*
 * Forwards a Result's value to callback on success; failures are dropped without any call.
 */
package app.editor.presenter

class ResultSuccessHandler(
    private val callback: (Any?) -> Unit
) : (kotlin.Result<Any?>) -> Unit {
    override fun invoke(result: kotlin.Result<Any?>) {
        val value = result.getOrNull()
        if (result.isSuccess) callback(value)
    }
}
