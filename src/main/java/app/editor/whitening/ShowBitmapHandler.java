/*
 * Callback that shows a received bitmap in the originalView ImageView of the feature's view,
 * looking up the ImageView by id on every call.
 */
package app.editor.whitening;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.res.string.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowBitmapHandler extends Lambda implements Function1 {
    public final WhiteningFeature owner;

    public ShowBitmapHandler(final WhiteningFeature feature) {
        super(1);
        owner = feature;
    }


    public final Object invoke(Object object) {
        Bitmap processedBitmap = (Bitmap) object;
        // The feature's view is cast to WhiteningFeatureView, so any other WhiteningView
        // implementation fails here. A null bitmap clears the ImageView.
        WhiteningFeatureView owner2 = (WhiteningFeatureView) WhiteningFeature.getView(owner);
        ((ImageView) owner2.getView().findViewById(ViewIds.originalView)).setImageBitmap(processedBitmap);
        return Unit.INSTANCE;
    }
}
