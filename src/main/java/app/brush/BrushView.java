package app.brush;

/**
 * The brush panel's undo and redo counts, as BrushResizeCoroutine resets them (BrushViewImpl).
 */
public interface BrushView {
    void updateState(int undoCount, int redoCount);
}
