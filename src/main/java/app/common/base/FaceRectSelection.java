/*
 * Holds a face rectangle that is null-checked once. getFaceRect hands back the stored RectF
 * itself, not a copy.
 */
package app.common.base;

import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class FaceRectSelection extends AbstractBase {
    public final RectF faceRect;

    public FaceRectSelection(RectF faceRect) {
        super(null);
        Intrinsics.checkNotNullParameter(faceRect, "faceRect");
        this.faceRect = faceRect;
    }

    public final RectF getFaceRect() {
        return this.faceRect;
    }
}
