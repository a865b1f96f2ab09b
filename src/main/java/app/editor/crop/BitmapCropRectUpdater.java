/*
 * Runnable that CropFeatureView.showBitmap posts with a 300 ms delay after loading a bitmap into
 * the crop view. When it runs, it reads the CropImageView's current crop rectangle and stores it
 * in the owning CropTool's cropRect field.
 */
package app.editor.crop;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

import app.res.string.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapCropRectUpdater implements Runnable {
    public final ConstraintLayout layout;
    public final CropFeatureView parent;

    public BitmapCropRectUpdater(ConstraintLayout constraintLayout, CropFeatureView cropFeatureView, Bitmap bitmap) {
        this.layout = constraintLayout;
        this.parent = cropFeatureView;
    }
    @Override
    public final void run() {
        CropTool cropTool = this.parent.feature;
        CropImageView findViewById = (CropImageView) this.layout.findViewById(ViewIds.cropView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "cropView");
        // Overwrites any rect stored earlier, including one set by the window-change listener.
        cropTool.cropRect = findViewById.getCropRect();
    }
}
