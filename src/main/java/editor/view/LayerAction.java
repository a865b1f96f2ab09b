/*
 * Eight constants naming layer operations, four of which add a layer from a source.
 */
package editor.view;

public enum LayerAction {
    DUPLICATE,
    MERGE,
    DELETE,
    HIDE,
    ADD_FROM_GALLERY,
    ADD_FROM_TEXTURE,
    ADD_FROM_STICKER,
    ADD_FROM_TEXT;

}
