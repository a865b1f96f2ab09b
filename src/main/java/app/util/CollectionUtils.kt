package app.util

/** Missing, written from its caller (the brow contrast tool's face detection): list helpers. */
object CollectionUtils {
    /** Drops the empty entries of [list] (faces with no landmarks), in place. */
    @JvmStatic
    fun compact(list: MutableList<out Collection<*>>) {
        list.removeAll { it.isEmpty() }
    }
}
