/*
 * Gives the editor's layout resources under plain int constants, so other code can refer to them
 * without importing the app's R class. Each value is fixed when this class is compiled against
 * that R.
 */
package app.res.string;

import com.belmevio.photo.editor.R;

/**
 * Each constant copies the R.layout field of the same name.
 */
public final class Layouts {
    public static final int item_tool_slider = R.layout.item_tool_slider;
    public static final int layout_brows_tool = R.layout.layout_brows_tool;
    public static final int layout_face_tool = R.layout.layout_face_tool;
    public static final int layout_filter_group_tool = R.layout.layout_filter_group_tool;
    public static final int item_tool_group = R.layout.item_tool_group;
    public static final int item_aspect_ratio_icon = R.layout.item_aspect_ratio_icon;
    public static final int item_format_item = R.layout.item_format_item;
    public static final int item_format_group_header = R.layout.item_format_group_header;
    public static final int layout_split_tone_tool = R.layout.layout_split_tone_tool;
    public static final int layout_flip_rotate_tool = R.layout.layout_flip_rotate_tool;
    /**
     * HeightEditorView returns this as its layoutId for the height tool's panel.
     */
    public static final int layout_height_tool = R.layout.layout_height_tool;
    public static final int layout_reshape_tool = R.layout.layout_reshape_tool;
    public static final int layout_crop_tool = R.layout.layout_crop_tool;
    public static final int layout_border_tool = R.layout.layout_border_tool;
    public static final int layout_fx_filter_group_tool = R.layout.layout_fx_filter_group_tool;
    public static final int layout_fx_glitch_tool = R.layout.layout_fx_glitch_tool;
    public static final int layout_change_back = R.layout.layout_change_back;
    public static final int item_image = R.layout.item_image;
    public static final int item_blending_mode = R.layout.item_blending_mode;
}
