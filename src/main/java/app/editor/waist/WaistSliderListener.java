/*
 * Turns a slider move on the waist panel into a preview warp. It updates the slider's title and
 * value labels and converts the position to a strength. It then computes the warp's radii and
 * center for the preview bitmap from the tool's RectRegion and the control view's center, runs the
 * script and shows the result. The same geometry is also stored on the tool for the original
 * bitmap, and UndoClickListener and RedoClickListener read it when they record the adjustment.
 */
package app.editor.waist;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.renderscript.Allocation;
import android.renderscript.Float2;
import android.view.View;
import android.widget.TextView;

import com.norrebex.gradient.photo.editor.feature.waist.WaistControlView;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import app.WaistScript;
import app.editor.R;
import app.editor.model.RectRegion;

import kotlin.jvm.internal.Intrinsics;

public final class WaistSliderListener implements SimpleSliderView.OnSliderChangeListener {
    public final WaistFeatureView view;
    public final AdjustableFilterParam param;

    public WaistSliderListener(WaistFeatureView featureView, AdjustableFilterParam adjustableFilterParam) {
        this.view = featureView;
        this.param = adjustableFilterParam;
    }

    @Override
    public void onSliderChanged(SimpleSliderView sliderView, int position, int value, boolean fromUser) {
        Intrinsics.checkNotNullParameter(sliderView, "sliderView");
        View slider = this.view.getView().findViewById(R.id.waistSlider);
        Intrinsics.checkNotNullExpressionValue(slider, "view.waistSlider");
        TextView nameView = (TextView) slider.findViewById(R.id.multiSliderToolName);
        Intrinsics.checkNotNullExpressionValue(nameView, "view.waistSlider.multiSliderToolName");
        nameView.setText(this.param.getTitle());
        // Positive values go through g.d.b.a.a.a with a plus sign; zero and negatives use
        // String.valueOf, so -12 reads as -12.
        String valueText = value > 0 ? g.d.b.a.a.a('+', value) : String.valueOf(value);
        View slider2 = this.view.getView().findViewById(R.id.waistSlider);
        Intrinsics.checkNotNullExpressionValue(slider2, "view.waistSlider");
        TextView valueView = (TextView) slider2.findViewById(R.id.multiSliderToolValue);
        Intrinsics.checkNotNullExpressionValue(valueView, "view.waistSlider.multiSliderToolValue");
        valueView.setText(valueText);
        ReshapeTool tool = this.view.reshapeTool;
        // Position 50 is neutral: 80 gives 30 / 300 = 0.1 and 0 gives about -0.167. The script
        // later receives the negated value.
        float strength = ((float) (position - 50)) / 300.0f;
        // From here until an undo, redo or reset records it, this adjustment is missing from the
        // command stacks.
        tool.isAllocationUpdated = false;
        WaistViewCallbacks callbacks = tool.view;
        if (callbacks != null) {
            WaistFeatureView featureView = (WaistFeatureView) callbacks;
            float top = featureView.topDiffBetweenViewAndImage;
            float left = featureView.leftDiffBetweenViewAndImage;
            // The width and height of this rectangle divide the control center's position below,
            // so a zero-size rectangle yields infinite or NaN coordinates.
            Rect imageBounds = featureView.calcImageBounds(featureView.originalBitmap);
            Bitmap previewBitmap = tool.previewBitmap;
            Intrinsics.checkNotNull(previewBitmap);
            float previewWidth = (float) previewBitmap.getWidth();
            RectRegion params = tool.params;
            Intrinsics.checkNotNull(params);
            float scaledWidth = params.getScale() * previewWidth;
            RectRegion params2 = tool.params;
            Intrinsics.checkNotNull(params2);
            // Preview radius is region width times scale times preview width, for example 0.4 x 1
            // x 540 = 216 pixels. radiusY follows the same rule with the height.
            float radiusX = params2.getWidth() * scaledWidth;
            Bitmap previewBitmap2 = tool.previewBitmap;
            Intrinsics.checkNotNull(previewBitmap2);
            float previewHeight = (float) previewBitmap2.getHeight();
            RectRegion params3 = tool.params;
            Intrinsics.checkNotNull(params3);
            float scaledHeight = params3.getScale() * previewHeight;
            RectRegion params4 = tool.params;
            Intrinsics.checkNotNull(params4);
            float radiusY = params4.getHeight() * scaledHeight;
            WaistViewCallbacks callbacks2 = tool.view;
            if (callbacks2 != null) {
                PointF center = ((WaistControlView) ((WaistFeatureView) callbacks2).getView().findViewById(R.id.waistControlView)).getCenter();
                // The control center in view coordinates, minus the left offset and divided by the
                // bounds width, gives a fraction across the image. For example, x 400 with left 40
                // and width 720 gives 0.5, which is 270 on a 540-wide preview.
                float relativeX = (center.x - left) / imageBounds.width();
                Bitmap previewBitmap3 = tool.previewBitmap;
                Intrinsics.checkNotNull(previewBitmap3);
                float pointX = relativeX * ((float) previewBitmap3.getWidth());
                float relativeY = (center.y - top) / imageBounds.height();
                Bitmap previewBitmap4 = tool.previewBitmap;
                Intrinsics.checkNotNull(previewBitmap4);
                float pointY = relativeY * ((float) previewBitmap4.getHeight());
                // apply the warp to the preview
                tool.getScript().setRadiusX(radiusX);
                tool.getScript().setRadiusY(radiusY);
                // The base angle is reset to zero, and the region's angle is applied negated.
                tool.getScript().setBaseAngle(0.0f);
                WaistScript script = tool.getScript();
                RectRegion params5 = tool.params;
                Intrinsics.checkNotNull(params5);
                script.setAngle(-params5.getAngle());
                WaistScript script2 = tool.getScript();
                Bitmap previewBitmap5 = tool.previewBitmap;
                Intrinsics.checkNotNull(previewBitmap5);
                script2.setImageWidth(previewBitmap5.getWidth());
                WaistScript script3 = tool.getScript();
                Bitmap previewBitmap6 = tool.previewBitmap;
                Intrinsics.checkNotNull(previewBitmap6);
                script3.setImageHeight(previewBitmap6.getHeight());
                // The offsets are the negated center point, the same pairing the undo and redo
                // listeners store for the full-size command.
                tool.getScript().setOffsetX(-pointX);
                tool.getScript().setOffsetY(-pointY);
                tool.getScript().setCenter(new Float2(pointX, pointY));
                tool.getScript().setStrength(-strength);
                // The script reads previewOutput. This method never writes previewOutput, so each
                // move starts from the same input rather than from the previous move's result.
                tool.getScript().bindInput(tool.previewOutput);
                // keep the matching parameters for the full-size bitmap
                Bitmap original = tool.originalBitmap;
                Intrinsics.checkNotNull(original);
                float originalWidth = (float) original.getWidth();
                RectRegion params6 = tool.params;
                Intrinsics.checkNotNull(params6);
                float originalScaledWidth = params6.getScale() * originalWidth;
                RectRegion params7 = tool.params;
                Intrinsics.checkNotNull(params7);
                // centerX and centerY hold full-size radii, not a center: with the same 0.4 region
                // on a 2160-wide original, centerX is 864.
                tool.centerX = params7.getWidth() * originalScaledWidth;
                Bitmap original2 = tool.originalBitmap;
                Intrinsics.checkNotNull(original2);
                float originalHeight = (float) original2.getHeight();
                RectRegion params8 = tool.params;
                Intrinsics.checkNotNull(params8);
                float originalScaledHeight = params8.getScale() * originalHeight;
                RectRegion params9 = tool.params;
                Intrinsics.checkNotNull(params9);
                tool.centerY = params9.getHeight() * originalScaledHeight;
                float relativeX2 = (center.x - left) / imageBounds.width();
                Bitmap original3 = tool.originalBitmap;
                Intrinsics.checkNotNull(original3);
                // pivotX and pivotY reuse the fraction computed for the preview, so the 0.5
                // example lands at 1080 on a 2160-wide original.
                tool.pivotX = relativeX2 * ((float) original3.getWidth());
                float relativeY2 = (center.y - top) / imageBounds.height();
                Bitmap original4 = tool.originalBitmap;
                Intrinsics.checkNotNull(original4);
                tool.pivotY = relativeY2 * ((float) original4.getHeight());
                // forEachRoot is given previewOutput and originAllocation; the latter is copied
                // into previewResultBitmap, if it exists, and that bitmap is shown.
                tool.getScript().forEachRoot(tool.previewOutput, tool.originAllocation);
                Allocation allocation = tool.originAllocation;
                if (allocation != null) {
                    allocation.copyTo(tool.previewResultBitmap);
                }
                WaistViewCallbacks callbacks3 = tool.view;
                if (callbacks3 != null) {
                    Bitmap result = tool.previewResultBitmap;
                    Intrinsics.checkNotNull(result);
                    ((WaistFeatureView) callbacks3).showPreview(result);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // Each tool.view check throws Kotlin's uninitialized-property exception when the tool's
        // view was never set.
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
