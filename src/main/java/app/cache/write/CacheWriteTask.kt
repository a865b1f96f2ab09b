package app.cache.write

import java.io.File

/**
 * Missing class, written from its caller (CacheStateUpdate): a file of a pack being downloaded, the
 * pack's tag [key], whose state CacheStateUpdate records in the download ([parent]) as it ends.
 */
class CacheWriteTask(val parent: Download, val file: File, val key: String) {
    /**
     * A pack's download: its manager, the pack and the callback that gets the packs' states: that of
     * the call that started it and those of the later calls for the pack while it runs ([callbacks]).
     */
    class Download(val manager: PackManager<*>, val pack: Pack, callback: (Map<String, Map<String, PackManager.State>>) -> Unit) {
        val callbacks = mutableListOf(callback)
        val callback: (Map<String, Map<String, PackManager.State>>) -> Unit = { states -> callbacks.forEach { it(states) } }
    }
}
