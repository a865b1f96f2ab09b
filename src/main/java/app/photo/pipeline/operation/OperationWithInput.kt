package app.photo.pipeline.operation

/** InputOperation under the name its Kotlin callers use. */
typealias OperationWithInput<I, O> = InputOperation<I, O>
