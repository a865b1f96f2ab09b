package app.editor.preview

/**
 * The blemish tool's steps: the saved file of each picture, the first being the photo as opened.
 * undoPath and redoPath step back and forth and give the path to show, or null at either end.
 */
class BlemishHistory {
    private val paths = mutableListOf<BitmapPathHolder>()
    private var index = -1

    val undoCount get() = index.coerceAtLeast(0)
    val redoCount get() = paths.size - 1 - index

    /** A new picture after the current one; the steps undone before it are dropped. */
    fun add(path: String) {
        while (paths.size > index + 1) paths.removeAt(paths.size - 1)
        paths.add(BitmapPathHolder(path))
        index = paths.size - 1
    }

    fun clear() {
        paths.clear()
        index = -1
    }

    fun undoPath(): BitmapPathHolder? = if (index > 0) paths[--index] else null

    fun redoPath(): BitmapPathHolder? = if (index < paths.size - 1) paths[++index] else null
}
