package app.photo.pipeline.operation

/* How the tools run an operation and take its result in one call. */

/** Runs the operation, after those it depends on, and gives its output. */
suspend fun <O> Operation<O>.execute(): O? {
    perform()
    return output
}

/** Runs the operation on [input] and gives its output. */
suspend fun <I, O> InputOperation<I, O>.execute(input: I): O? {
    this.input = input
    perform()
    return output
}
