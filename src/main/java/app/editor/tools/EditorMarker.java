package app.editor.tools;

/**
 * Told when a tool closes itself.
 */
public interface EditorMarker {
    // the tool closed itself (an open that found nothing to work on)
    void onClosed();

    // the skin tool's name for it
    default void onClose() { onClosed(); }

    // the brow contrast tool's name for it
    default void onFeatureClosed() { onClosed(); }

    // the brows tool's name for it
    default void onFinished() { onClosed(); }

    // the face tool's name for it
    default void close() { onClosed(); }
}
