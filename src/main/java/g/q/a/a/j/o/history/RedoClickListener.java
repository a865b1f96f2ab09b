/*
 * Redo button handler for the magic-brush history. When undoCacheCount is positive, it shows the
 * cache bitmap at getNextCacheIndex(), moves currentCacheIndex there and shifts one step from
 * undoCacheCount to redoCacheCount. It then pushes both counts to the renderer, and a null view
 * throws UninitializedPropertyAccessException.
 */
package g.q.a.a.j.o.history;

import android.graphics.Bitmap;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RedoClickListener implements View.OnClickListener {
    public final HistoryRenderer this$0;

    public RedoClickListener(HistoryRenderer historyRenderer) {
        this.this$0 = historyRenderer;
    }

    @Override
    public final void onClick(View view) {
        BrushMagicFeature brushMagicFeature = this.this$0.feature;
        // With undoCacheCount at 0 the preview and index stay unchanged, and only the counts are
        // refreshed.
        if (brushMagicFeature.undoCacheCount > 0) {
            HistoryView historyView = brushMagicFeature.view;
            if (historyView != null) {
                List<Bitmap> bitmapsCache = brushMagicFeature.bitmapsCache;
                ((HistoryRenderer) historyView).setPreview(bitmapsCache.get(brushMagicFeature.getNextCacheIndex()));
                // Both getNextCacheIndex() calls come before currentCacheIndex is updated, so they
                // see the same state.
                brushMagicFeature.currentCacheIndex = brushMagicFeature.getNextCacheIndex();
                // Example: undo 2 and redo 0 become undo 1 and redo 1.
                brushMagicFeature.undoCacheCount--;
                brushMagicFeature.redoCacheCount++;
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
