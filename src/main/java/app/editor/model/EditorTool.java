/*
 * Lists twenty-two editor tools as plain constants carrying no data.
 */
package app.editor.model;

public enum EditorTool
{
  BEAUTY,
  CROP,
  FX,
  FILTERS,
  EDIT,
  BRUSH,
  BLEND_MODE,
  CUT_BACK,
  BORDER,
  DOUBLE_EXPOSURE,
  RESHAPE,
  WHITENING,
  TEXT,
  TEXT_FONT,
  TEXT_COLOR,
  RASTERIZE,
  HAIR_RECOLOR,
  BLUR,
  FACE_RELIGHT,
  CHANGE_BACK,
  FLIP_ROTATE,
  STICKERS;
  
  private EditorTool() {}
}
