/*
 * Immutable category entry; changing its active state means making a copy().
 */
package app.editor.view.adapters

data class CategoryModel(
    val id: Int,
    val name: String,
    val title: String,
    val isActive: Boolean = false,
    val isUnderSubscription: Boolean = false
)
