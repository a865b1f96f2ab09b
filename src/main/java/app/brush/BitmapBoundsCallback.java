/*
 * Rebuilds the brush color palette when a bitmap arrives. It stores a mutable copy of the bitmap
 * as the feature's preview, replaces the feature's color list with 35 fixed entries, marks the
 * first entry active and selects it in the view, then redraws the editor. State passes through the
 * feature's public fields, so the view and editor see the new list and preview only after these
 * steps run in this order.
 */
package app.brush;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

import app.photo.editor.core.ui.TextColorRes;
import app.editor.view.adapters.ColorModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Invoked with a Bitmap and then a Rect; an argument of any other type throws ClassCastException
 * at the casts below.
 */
public final class BitmapBoundsCallback extends Lambda implements Function2 {
    public final BrushFeature handler;

    @Override
    public Object invoke(Object obj, Object obj2) {
        Bitmap bitmap = (Bitmap) obj;
        Rect rect = (Rect) obj2;
        BrushFeature feature = this.handler;
        // Reset to 0 to match the entry that is activated and selected further down.
        feature.prevSelectedColorIndex = 0;
        // Bitmap.copy with true returns a new mutable bitmap, so later drawing on the preview
        // leaves the bitmap passed in untouched.
        BrushFeature.setPreviewBitmap(feature, bitmap.copy(bitmap.getConfig(), true));
        // Cleared first so repeated calls leave exactly 35 entries instead of appending to the old
        // ones.
        this.handler.colorList.clear();
        // Each entry's first argument equals its position, so entry n carries the color getColor
        // returns for colorTextn; for example, entry 12 holds colorText12.
        feature.colorList.addAll(g.k.a.e.e.s.f.f(new ColorModel[]{
                new ColorModel(0, feature.getColor(TextColorRes.colorText0), false, 4, null),
                new ColorModel(1, feature.getColor(TextColorRes.colorText1), false, 4, null),
                new ColorModel(2, feature.getColor(TextColorRes.colorText2), false, 4, null),
                new ColorModel(3, feature.getColor(TextColorRes.colorText3), false, 4, null),
                new ColorModel(4, feature.getColor(TextColorRes.colorText4), false, 4, null),
                new ColorModel(5, feature.getColor(TextColorRes.colorText5), false, 4, null),
                new ColorModel(6, feature.getColor(TextColorRes.colorText6), false, 4, null),
                new ColorModel(7, feature.getColor(TextColorRes.colorText7), false, 4, null),
                new ColorModel(8, feature.getColor(TextColorRes.colorText8), false, 4, null),
                new ColorModel(9, feature.getColor(TextColorRes.colorText9), false, 4, null),
                new ColorModel(10, feature.getColor(TextColorRes.colorText10), false, 4, null),
                new ColorModel(11, feature.getColor(TextColorRes.colorText11), false, 4, null),
                new ColorModel(12, feature.getColor(TextColorRes.colorText12), false, 4, null),
                new ColorModel(13, feature.getColor(TextColorRes.colorText13), false, 4, null),
                new ColorModel(14, feature.getColor(TextColorRes.colorText14), false, 4, null),
                new ColorModel(15, feature.getColor(TextColorRes.colorText15), false, 4, null),
                new ColorModel(16, feature.getColor(TextColorRes.colorText16), false, 4, null),
                new ColorModel(17, feature.getColor(TextColorRes.colorText17), false, 4, null),
                new ColorModel(18, feature.getColor(TextColorRes.colorText18), false, 4, null),
                new ColorModel(19, feature.getColor(TextColorRes.colorText19), false, 4, null),
                new ColorModel(20, feature.getColor(TextColorRes.colorText20), false, 4, null),
                new ColorModel(21, feature.getColor(TextColorRes.colorText21), false, 4, null),
                new ColorModel(22, feature.getColor(TextColorRes.colorText22), false, 4, null),
                new ColorModel(23, feature.getColor(TextColorRes.colorText23), false, 4, null),
                new ColorModel(24, feature.getColor(TextColorRes.colorText24), false, 4, null),
                new ColorModel(25, feature.getColor(TextColorRes.colorText25), false, 4, null),
                new ColorModel(26, feature.getColor(TextColorRes.colorText26), false, 4, null),
                new ColorModel(27, feature.getColor(TextColorRes.colorText27), false, 4, null),
                new ColorModel(28, feature.getColor(TextColorRes.colorText28), false, 4, null),
                new ColorModel(29, feature.getColor(TextColorRes.colorText29), false, 4, null),
                new ColorModel(30, feature.getColor(TextColorRes.colorText30), false, 4, null),
                new ColorModel(31, feature.getColor(TextColorRes.colorText31), false, 4, null),
                new ColorModel(32, feature.getColor(TextColorRes.colorText32), false, 4, null),
                new ColorModel(33, feature.getColor(TextColorRes.colorText33), false, 4, null),
                new ColorModel(34, feature.getColor(TextColorRes.colorText34), false, 4, null)}));
        // Only entry 0 is marked active, matching prevSelectedColorIndex and the selectColor(0)
        // call below.
        this.handler.colorList.get(0).setActive(true);
        BrushViewImpl view = (BrushViewImpl) BrushFeature.getView(this.handler);
        List<ColorModel> list = this.handler.colorList;
        // Passes the feature's own list reference to the view.
        view.setColors(list);
        ((BrushViewImpl) BrushFeature.getView(this.handler)).selectColor(0);
        // Redraw comes last so it renders with the new preview and palette already in place.
        this.handler.editorView.redraw();
        return Unit.INSTANCE;
    }

    public BitmapBoundsCallback(BrushFeature handler) {
        // Arity 2 tells the Kotlin Lambda base class that this function takes two arguments.
        super(2);
        this.handler = handler;
    }
}
