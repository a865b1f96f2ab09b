/*
 * Runs a coroutine body that records entry under owner.key in the map of the current pack. It then
 * sends a freshly built packs map to owner.parent.callback. Like the other write lambdas, it
 * subclasses SuspendLambda directly: create binds a new instance to a completion and scope, and
 * invoke runs the body right away with a successful Unit. The update and the callback both happen
 * while packMap's monitor is held.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.cache.write

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/**
 * Сохраняет состояние записи
 */
internal class CacheStateUpdate(
    private val owner: CacheWriteTask,
    private val entry: PackManager.State,
    completion: Continuation<Unit>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var scope: CoroutineScope? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here, before the lock is taken or any state is
        // changed.
        result.getOrThrow()
        // The safe cast skips the put when the pack has no map or its map is not mutable, but the
        // callback still runs. Holding the lock means the put and the buildPacksMap snapshot are
        // not interleaved with other code that also synchronizes on packMap.
        synchronized(lock = owner.parent.manager.packMap) {
            val message = "filename = ${owner.file.absolutePath}, state = $entry"
            (owner.parent.manager.packMap[owner.parent.pack.getName()] as? MutableMap)?.put(key = owner.key, value = entry)
            // The callback runs inside the synchronized block, so packMap's monitor is still held
            // while it executes.
            owner.parent.callback.invoke(owner.parent.manager.buildPacksMap())
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val update = CacheStateUpdate(owner, entry, completion as Continuation<Unit>)
        update.scope = value as CoroutineScope
        return update
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as CacheStateUpdate).invokeSuspend(Result.success(Unit))
}
