/*
 * Filter item built on PackInfo's pack fields, with selected, locked and active flags that change
 * in place.
 */
package app.editor.view.adapters

class FilterModel(
    id: Int,
    iconUrl: String,
    name: String,
    packName: String,
    title: String,
    isNew: Boolean,
    var isSelected: Boolean = false,
    var isLocked: Boolean = false,
    var isActive: Boolean = false
) : PackInfo(id, iconUrl, name, packName, title, isNew)
