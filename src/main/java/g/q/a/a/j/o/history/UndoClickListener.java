/*
 * Undo button handler for the magic-brush history. When redoCacheCount is positive, it steps
 * currentCacheIndex back one slot in the ring of CACHE_SIZE cache bitmaps and shows that slot's
 * bitmap. It then moves one step from redoCacheCount to undoCacheCount. Afterwards both counts go
 * to the renderer, and a null view throws UninitializedPropertyAccessException.
 */
package g.q.a.a.j.o.history;

import android.graphics.Bitmap;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UndoClickListener implements View.OnClickListener {
    public final HistoryRenderer this$0;

    public UndoClickListener(HistoryRenderer historyRenderer) {
        this.this$0 = historyRenderer;
    }

    @Override
    public final void onClick(View view) {
        int cacheIndex;
        BrushMagicFeature brushMagicFeature = this.this$0.feature;
        // With redoCacheCount at 0 the preview and index stay unchanged, and only the counts are
        // refreshed.
        if (brushMagicFeature.redoCacheCount > 0) {
            HistoryView historyView = brushMagicFeature.view;
            if (historyView != null) {
                List<Bitmap> bitmapsCache = brushMagicFeature.bitmapsCache;
                // Example: currentCacheIndex 3 previews slot 2, while currentCacheIndex 0 previews
                // slot CACHE_SIZE - 1.
                int previousIndex = brushMagicFeature.currentCacheIndex - 1;
                // The cache is a ring buffer: step back past index 0 to the last slot.
                if (previousIndex < 0) {
                    cacheIndex = brushMagicFeature.CACHE_SIZE - 1;
                } else {
                    cacheIndex = previousIndex;
                }
                ((HistoryRenderer) historyView).setPreview(bitmapsCache.get(cacheIndex));
                brushMagicFeature.redoCacheCount--;
                // This floor keeps redoCacheCount from going below 0.
                if (brushMagicFeature.redoCacheCount < 0) {
                    brushMagicFeature.redoCacheCount = 0;
                }
                // The index is stepped back with the same wraparound as cacheIndex, so it ends on
                // the slot just shown.
                brushMagicFeature.currentCacheIndex--;
                if (brushMagicFeature.currentCacheIndex < 0) {
                    brushMagicFeature.currentCacheIndex = brushMagicFeature.CACHE_SIZE - 1;
                }
                // Example: redo 2 and undo 0 become redo 1 and undo 1.
                brushMagicFeature.undoCacheCount++;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        }
        HistoryView historyView2 = brushMagicFeature.view;
        if (historyView2 != null) {
            int redoCount = brushMagicFeature.redoCacheCount;
            int undoCount = brushMagicFeature.undoCacheCount;
            ((HistoryRenderer) historyView2).updateCounts(redoCount, undoCount);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
