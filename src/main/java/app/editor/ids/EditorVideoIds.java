package app.editor.ids;

/**
 * Resource ids of the editor videos.
 */
public final class EditorVideoIds {
  /**
   * These are compile-time constants inlined into callers, so recompile the callers after changing
   * them.
   */
  public static final int beauty_editor_video = 2131820545;

  public static final int profi_editor_video = 2131820559;
}
