package app.util;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import app.editor.model.ToolModel;
import editor.view.EditorView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Stand-in for a merged class of small helpers that the code calls as app.util.CoroutineUtils:
 * each member hands on to the library call or the editor view call it stands for. Only the called
 * members.
 */
public final class CoroutineUtils {

    /** The colour of the resource (ContextCompat.getColor). */
    public static int getColor(android.content.Context context, int color) {
        return androidx.core.content.ContextCompat.getColor(context, color);
    }

    /** The list's size, or the default where it has none (collectionSizeOrDefault). */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** The value kept inside the range (coerceIn). */
    public static int coerceIn(IntRange range, int value) {
        return RangesKt.coerceIn(value, range);
    }

    /** showBrushEraserTool over the picture with the mask; bits 3 and 4 of mask leave out the layer id and default view. */
    public static void showDrawingTool$default(EditorView editorView, ToolModel toolModel, Bitmap bitmap, Bitmap maskBitmap,
            String layerId, boolean isDefaultView, Function2<? super ToolModel, ? super Bitmap, Unit> onDone,
            Function1<? super ToolModel, Unit> onClose, int mask, Object marker) {
        editorView.showBrushEraserTool(toolModel, bitmap, maskBitmap, (mask & 8) != 0 ? null : layerId,
                (mask & 16) == 0 && isDefaultView, onDone, onClose);
    }

    /** The list's size, or the default where it has none (collectionSizeOrDefault). */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** A list of the one element (listOf). */
    public static <T> java.util.List<T> asList(T element) {
        return CollectionsKt.listOf(element);
    }

    /** The FX panel's centre control; bit 1 of mask leaves out the scale callback. */
    public static void bindCenterControl(app.editor.fx.FxView fxView, CenterControlView.Mode mode,
            Function1<? super Float, Unit> scaleCallback, Function1<? super PointF, Unit> callback, int mask, Object marker) {
        ((app.editor.fx.FxFeatureViewImpl) fxView).showCenterControl(mode, (mask & 2) != 0 ? null : scaleCallback, callback);
    }

    /** The editor's centre control; bit 1 of mask leaves out the scale callback. */
    public static void bindEditorCenterControl(EditorView editorView, CenterControlView.Mode mode,
            Function1<? super Float, Unit> scaleCallback, Function1<? super PointF, Unit> callback, int mask, Object marker) {
        editorView.showCenterControl(mode, (mask & 2) != 0 ? null : scaleCallback, callback);
    }

    /** The preset of the one filter (the cut-out's blend steps). */
    public static com.norrebex.gradient.photo.photoeditor.domain.Preset toPreset(com.norrebex.gradient.photo.photoeditor.domain.ImageFilter filter) {
        return filter.toPreset();
    }

    /** The filters' blend mode of the sticker's (one enum under two names). */
    public static app.blend.BlendMode2 toBlendMode(app.blend.BlendMode2 mode) {
        return mode;
    }

    /** dp in pixels at the device's density (the waist handles' dashed lines). */
    public static float dpToPx(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
