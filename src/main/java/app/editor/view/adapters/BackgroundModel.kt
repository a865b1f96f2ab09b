/*
 * Background item: pack fields pass to PackInfo; it adds an image URL, a premium flag and a
 * mutable active state.
 */
package app.editor.view.adapters

class BackgroundModel(
    id: Int,
    iconUrl: String,
    name: String,
    packName: String,
    title: String,
    isNew: Boolean,
    val backgroundUrl: String,
    val isPremium: Boolean,
    var isActive: Boolean = false,
    isUnderSubscription: Boolean = false
) : PackInfo(id, iconUrl, name, packName, title, isNew)
