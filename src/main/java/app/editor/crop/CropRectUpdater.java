/*
 * Runnable that showCropRect posts 300 ms after changing the crop view's aspect ratio and overlay.
 * When it runs, it copies the crop view's current crop rectangle into the owning CropTool's
 * cropRect, so the tool holds the rect produced by the ratio change.
 */
package app.editor.crop;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

import app.res.string.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class CropRectUpdater implements Runnable {
    public final ConstraintLayout layout;
    public final CropFeatureView parent;

    public CropRectUpdater(ConstraintLayout constraintLayout, CropFeatureView cropFeatureView) {
        this.layout = constraintLayout;
        this.parent = cropFeatureView;
    }
    @Override
    public final  void run() {
        CropTool cropTool = this.parent.feature;
        CropImageView findViewById = (CropImageView) this.layout.findViewById(ViewIds.cropView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "cropView");
        cropTool.cropRect = findViewById.getCropRect();
    }
}
