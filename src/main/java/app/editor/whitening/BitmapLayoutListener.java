/*
 * One-shot layout listener that hands a stored bitmap to WhiteningFeatureView.setImage on the
 * first layout change of the view it is attached to.
 */
package app.editor.whitening;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapLayoutListener implements View.OnLayoutChangeListener {
    public final Bitmap bitmap;

    public final WhiteningFeatureView host;

    public BitmapLayoutListener(final WhiteningFeatureView host, final Bitmap bitmap) {
        this.host = host;
        this.bitmap = bitmap;
    }


    public final void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        // The listener removes itself before calling setImage, so later layout passes never set
        // the image again.
        view.removeOnLayoutChangeListener(this);
        host.setImage(bitmap);
    }
}
