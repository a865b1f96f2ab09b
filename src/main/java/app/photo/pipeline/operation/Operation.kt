/*
 * Adds a typed output, which reset clears after the base reset.
 */
package app.photo.pipeline.operation

abstract class Operation<O> : BaseOperation() {

    open var output: O? = null

    override suspend fun reset() {
        super.reset()
        output = null
    }
}
