package app.editor.feature.base

/**
 * Missing interface, written from its callers: the panel of a filter-group tool as
 * FilterGroupFeature and its apply step drive it (FilterGroupView in the features' type bounds).
 * show opens the panel, hide and postAction close it.
 */
interface ActionQueue : AnimatedHost {
    fun postAction(callback: () -> Unit)

    fun setVisible(isVisible: Boolean)
}

/** The name FilterGroupFeature's type bound gives the same panel. */
typealias FilterGroupView = ActionQueue
