package g.k.a.e.e.s;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

import app.photo.height.controls.HeightControlContract;
import editor.view.EditorView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the merged class of small helpers that the code calls as g.k.a.e.e.s.f: each member
 * hands on to the library call or the editor view call it stands for. Only the called members.
 */
public final class f {

    /** The list's size, or the default where it has none (collectionSizeOrDefault). */
    public static int a(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection<?>) iterable).size() : defaultSize;
    }

    /** Whether the array has no elements (isEmpty). */
    public static boolean a(Object[] array) {
        return array.length == 0;
    }

    /** A list of the one element (listOf). */
    public static <T> List<T> e(T element) {
        return Collections.singletonList(element);
    }

    /** dp to pixels. */
    public static int e(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp to pixels, unrounded. */
    public static float a(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** hideNavigationBar with its default callback. */
    public static void a(EditorView editorView) {
        editorView.hideNavigationBar(() -> Unit.INSTANCE);
    }

    /** showBottomBar with its default callback. */
    public static void b(EditorView editorView) {
        editorView.showBottomBar(() -> Unit.INSTANCE);
    }

    /** showNavigationBar with its default callback. */
    public static void c(EditorView editorView) {
        editorView.showNavigationBar(() -> Unit.INSTANCE);
    }

    /** The colour a theme attribute names (MaterialColors.getColor). */
    public static int b(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** The height panel's showBitmap with its default: bit 2 of mask leaves saved at true. */
    public static void a(HeightControlContract view, Bitmap bitmap, boolean saved, int mask, Object marker) {
        view.showBitmap(bitmap, (mask & 2) != 0 || saved);
    }

    /** showFeaturePanel with no icon and no title. */
    public static void a(EditorView editorView, boolean isVisible, Function1<? super ViewGroup, Unit> makeView) {
        editorView.showFeaturePanel(isVisible, null, null, makeView);
    }

    /** The continuation, intercepted by its dispatcher. */
    public static <T> Continuation<T> a(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** value coerced into the range. */
    public static float a(kotlin.ranges.ClosedFloatingPointRange<Float> range, float value) {
        return RangesKt.coerceIn(value, range.getStart().floatValue(), range.getEndInclusive().floatValue());
    }

    /** Checks that the value is not null. */
    public static void d(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** A list of the elements (listOf). */
    @SafeVarargs
    public static <T> List<T> f(T... elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** The order of two values, nulls first (compareValues). */
    public static <T extends Comparable<?>> int a(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    /** A map of the one entry (mapOf). */
    public static <K, V> java.util.Map<K, V> a(kotlin.Pair<? extends K, ? extends V> pair) {
        return kotlin.collections.MapsKt.mapOf(pair);
    }

    /** The preset of the operations. */
    public static com.norrebex.gradient.photo.photoeditor.domain.Preset b(java.util.Collection<? extends com.norrebex.gradient.photo.photoeditor.domain.Operation> operations) {
        return new com.norrebex.gradient.photo.photoeditor.domain.Preset(kotlin.collections.CollectionsKt.toList(operations));
    }


    /** Shows or hides the view (isVisible). */
    public static void a(android.view.View view, boolean visible) {
        view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** hideNavigationBar, showBottomBar and showNavigationBar with their default callback (bit 0 of mask). */
    public static void a(EditorView editorView, kotlin.jvm.functions.Function0<Unit> callback, int mask, Object marker) {
        editorView.hideNavigationBar((mask & 1) != 0 ? () -> Unit.INSTANCE : callback);
    }

    public static void b(EditorView editorView, kotlin.jvm.functions.Function0<Unit> callback, int mask, Object marker) {
        editorView.showBottomBar((mask & 1) != 0 ? () -> Unit.INSTANCE : callback);
    }

    public static void c(EditorView editorView, kotlin.jvm.functions.Function0<Unit> callback, int mask, Object marker) {
        editorView.showNavigationBar((mask & 1) != 0 ? () -> Unit.INSTANCE : callback);
    }

    /** showFeaturePanel; bits 1 and 2 of mask leave out the icon and the title. */
    public static void a(EditorView editorView, boolean isVisible, Integer icon, CharSequence title,
            Function1<? super ViewGroup, Unit> makeView, int mask, Object marker) {
        editorView.showFeaturePanel(isVisible, (mask & 2) != 0 ? null : icon, (mask & 4) != 0 ? null : title, makeView);
    }

    /** showFeaturePanel, then done once the panel is made; bits 1 and 2 of mask leave out the icon and the title. */
    public static void a(EditorView editorView, boolean isVisible, Integer icon, CharSequence title,
            kotlin.jvm.functions.Function0<Unit> done, int mask, Object marker) {
        a(editorView, isVisible, icon, title, panel -> done.invoke(), mask, marker);
    }

    /** calcLayerInitialScale; bits 2 and 3 of mask leave out the canvas width and height. */
    public static void a(EditorView editorView, Bitmap bitmap, com.norrebex.gradient.photo.photoeditor.domain.LayerType layerType,
            Integer width, Integer height, Function1<? super Float, Unit> listener, int mask, Object marker) {
        editorView.calcLayerInitialScale(bitmap, layerType, (mask & 4) != 0 ? null : width, (mask & 8) != 0 ? null : height, listener);
    }

    /** The editor's centre control; bits 0 and 1 of mask give the default mode and no scale callback. */
    public static void a(EditorView editorView, com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView.Mode mode,
            Function1<? super Float, Unit> scaleCallback, Function1<? super android.graphics.PointF, Unit> callback, int mask, Object marker) {
        editorView.showCenterControl((mask & 1) != 0 ? com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView.Mode.DEFAULT : mode,
                (mask & 2) != 0 ? null : scaleCallback, callback);
    }

    /** The FX panel's centre control, with the same defaults. */
    public static void a(app.editor.fx.FxView fxView, com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView.Mode mode,
            Function1<? super Float, Unit> scaleCallback, Function1<? super android.graphics.PointF, Unit> callback, int mask, Object marker) {
        ((app.editor.fx.FxFeatureViewImpl) fxView).showCenterControl((mask & 1) != 0 ? com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView.Mode.DEFAULT : mode,
                (mask & 2) != 0 ? null : scaleCallback, callback);
    }

    /** Kotlin's lazy of the initializer (synchronized). */
    public static <T> kotlin.Lazy<T> a(kotlin.jvm.functions.Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }

    /** Result.throwOnFailure of a raw value. */
    public static void h(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
    }
}
