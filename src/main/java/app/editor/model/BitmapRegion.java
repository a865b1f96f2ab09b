/*
 * Holds a rectangle given by four float edges together with the bitmap it belongs to, as a filter
 * parameter. The fields are final, so an instance never changes after construction. The edges are
 * stored as passed, with no check that left is below right or top below bottom.
 */
package app.editor.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapRegion extends FilterParamRoot {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final Bitmap bitmap;

    public BitmapRegion(float left, float top, float right, float bottom, Bitmap bitmap) {
        super();
        // The bitmap is the only argument that is checked, because the float edges are primitives
        // and cannot be null; a null bitmap fails here before any field is set.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.bitmap = bitmap;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getTop() {
        return this.top;
    }

    public final float getRight() {
        return this.right;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
