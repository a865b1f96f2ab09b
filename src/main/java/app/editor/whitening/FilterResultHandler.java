/*
 * Callback that takes the bitmap produced for an ImageFilter and wraps it in an ApplyFilterAction,
 * which it passes to the whitening view's apply method. The handler supplies both the filter and
 * the FilterHost whose callback receives the result.
 */
package app.editor.whitening;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterResultHandler extends Lambda implements Function1 {
    public final FilterHost host;

    public final ImageFilter filter;

    public FilterResultHandler(ImageFilter filter, final FilterHost host) {
        super(1);
        this.filter = filter;
        this.host = host;
    }

    @Override
    public final Object invoke(Object object) {
        // A null argument passes through the cast unchanged, and ApplyFilterAction then reports an
        // empty result.
        Bitmap bitmap = (Bitmap) object;
        WhiteningFeatureView view = (WhiteningFeatureView) WhiteningFeature.getView(host.feature);
        Function0 function = new ApplyFilterAction(this, bitmap);
        view.apply(function);

        return Unit.INSTANCE;
    }
}
