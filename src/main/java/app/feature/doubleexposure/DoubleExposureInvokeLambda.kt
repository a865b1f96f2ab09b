/*
 * Wraps a callback as a function object that simply calls it.
 */
package app.feature.doubleexposure

class DoubleExposureInvokeLambda(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() { callback() }
}
