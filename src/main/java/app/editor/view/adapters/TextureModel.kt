/*
 * Texture entry with icon and texture URLs; only isActive is mutable.
 */
package app.editor.view.adapters

data class TextureModel(
    val id: Int,
    var isActive: Boolean = false,
    val iconUrl: String,
    val textureUrl: String,
    val name: String
)
