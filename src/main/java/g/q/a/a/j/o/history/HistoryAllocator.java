/*
 * Bounds callback for the magic-brush feature. Given the photo Rect as its second argument, it
 * stores the bounds and allocates an ARGB_8888 preview bitmap of that size with a Canvas on it. It
 * then loads brush BZ1, appends CACHE_SIZE blank bitmaps of the same size to bitmapsCache and
 * finally calls share on the editor view.
 */
package g.q.a.a.j.o.history;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class HistoryAllocator extends Lambda implements Function2 {
    public final BrushMagicFeature this$0;

    public HistoryAllocator(BrushMagicFeature outer) {
        super(2);
        this.this$0 = outer;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is ignored, and only the Rect is used.
        Rect rect = (Rect) obj2;
        BrushMagicFeature brushMagicFeature = this.this$0;
        brushMagicFeature.setBounds(rect);
        BrushMagicFeature.setPreviewBitmap(brushMagicFeature, Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888));
        BrushMagicFeature brushMagicFeature2 = this.this$0;
        Bitmap bitmap = brushMagicFeature2.previewBitmap;
        Intrinsics.checkNotNull(bitmap);
        // The canvas is bound to previewBitmap, so anything drawn through it changes that bitmap.
        brushMagicFeature2.canvas = new Canvas(bitmap);
        this.this$0.loadBrush(BrushMagicFeature.BrushMagic.BZ1);
        int size = this.this$0.CACHE_SIZE;
        // Pre-allocate one bitmap per undo/redo cache slot.
        for (int i = 0; i < size; i++) {
            List<Bitmap> bitmapsCache = BrushMagicFeature.getBitmapsCache(this.this$0);
            // Each slot is a full ARGB_8888 bitmap at 4 bytes per pixel, so a 1000x750 rect costs
            // 3,000,000 bytes per slot, and total memory grows linearly with CACHE_SIZE.
            Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            // Slots are appended, so running this callback twice leaves twice CACHE_SIZE entries.
            bitmapsCache.add(createBitmap);
        }
        BrushMagicFeature.getEditorView(this.this$0).share();
        return Unit.INSTANCE;
    }
}
