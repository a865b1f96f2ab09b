/*
 * Runs a unit of work after its dependencies have finished. perform marks the operation in
 * progress, waits on each dependency and then runs execute. wait either starts a run that has not
 * begun or suspends until the running one signals completion. Dependencies are cleared after each
 * run, so they must be added again before every perform.
 */
package app.photo.pipeline.operation

import kotlinx.coroutines.channels.Channel

abstract class BaseOperation {

    var inProgress: Boolean = false
        private set
    private var completed: Boolean = false
    /**
     * Rendezvous channel: the completion signal reaches only a coroutine already suspended in
     * wait(); with none waiting, trySend drops it.
     */
    private val completionChannel: Channel<Unit> = Channel()
    private val dependencies: MutableList<BaseOperation> = mutableListOf()

    val isCompleted: Boolean
        get() = completed

    fun addDependency(operation: BaseOperation) {
        dependencies.add(operation)
    }

    protected abstract suspend fun execute()

    open suspend fun reset() {
        resetImpl(this)
    }

    private suspend fun resetImpl(operation: BaseOperation) {
        if (operation.inProgress) {
            operation.wait()
        }

        operation.dependencies.clear()
        operation.completed = false
        operation.inProgress = false
    }

    suspend fun perform() {
        inProgress = true

        for (operation in dependencies) {
            operation.wait()
        }

        dependencies.clear()

        try {
            execute()

            completed = true
        } finally {
            // trySend succeeds once for each suspended receiver, so this loop wakes every waiter
            // and stops when none remain.
            while (completionChannel.trySend(Unit).isSuccess) { }

            inProgress = false
        }
    }

    suspend fun wait() {
        // If the operation was never started, or an earlier run threw, the caller runs it inline.
        if (!inProgress && !completed) {
            perform()
        }

        if (inProgress) {
            completionChannel.receive()
        }
    }
}
