/*
 * On click, switches the magic-brush feature into eraser mode, shows its panel and lists
 * brushMagicTypesList in it. The view field is read twice, and each read throws
 * UninitializedPropertyAccessException if it is null.
 */
package g.q.a.a.j.o.history;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final HistoryRenderer this$0;

    public ConfirmClickListener(HistoryRenderer historyRenderer) {
        this.this$0 = historyRenderer;
    }

    @Override
    public final void onClick(View view) {
        BrushMagicFeature brushMagicFeature = this.this$0.feature;
        // isEraserMode is set before any view check, so it stays true even when a null view makes
        // the click throw.
        brushMagicFeature.isEraserMode = true;
        HistoryView historyView = brushMagicFeature.view;
        if (historyView != null) {
            ((HistoryRenderer) historyView).setVisible(true);
            HistoryView historyView2 = brushMagicFeature.view;
            if (historyView2 != null) {
                ((HistoryRenderer) historyView2).showTypes(brushMagicFeature.brushMagicTypesList);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
