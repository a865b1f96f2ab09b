/*
 * Reacts to each slider change in the height editor. It updates the tool title and the signed
 * value label, and turns the slider position into a stretch factor. It then redraws the current
 * bitmap into the feature's shared result bitmap, with the band between the two selection lines
 * squeezed or stretched. The same cut is computed again at processed-bitmap scale and stored in
 * the feature's Origin rectangles and result sizes. The result bitmap and the view are passed to a
 * further call, then the redo stacks are cleared and the counters refreshed. The feature's view
 * and its current, original and processed bitmaps must all be set, or the call throws.
 */
package app.photo.height.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.feature.height.HeightControlView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import app.res.string.ViewIds;

public final class SliderChangeListener implements SimpleSliderView.OnValueChangeListener {

    public final HeightEditorView presenter;
    /**
     * Supplies the title written above the slider on every change.
     */
    public final AdjustableFilterParam filterParam;

    public SliderChangeListener(HeightEditorView presenter, AdjustableFilterParam filterParam) {
        this.presenter = presenter;
        this.filterParam = filterParam;
    }

    @Override
    public void onValueChanged(SimpleSliderView simpleSliderView, int value, int displayValue, boolean isStopped) {
        SimpleSliderView simpleSliderView2 = simpleSliderView;
        // A null slider view throws at once, before any label or bitmap work.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(simpleSliderView2, "sliderView");
        View view = presenter.getView();
        View findViewById = view.findViewById(ViewIds.heightSlider);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "view.heightSlider");
        TextView textView = (TextView) findViewById.findViewById(ViewIds.multiSliderToolName);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "view.heightSlider.multiSliderToolName");
        textView.setText(filterParam.getTitle());
        // A positive display value goes through a separate call that is given '+'. Zero and
        // negative values use String.valueOf, so -7 shows as "-7".
        String str = displayValue > 0 ? g.d.b.a.a.a('+', displayValue) : String.valueOf(displayValue);
        View view2 = presenter.getView();
        View findViewById2 = view2.findViewById(ViewIds.heightSlider);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "view.heightSlider");
        TextView textView2 = (TextView) findViewById2.findViewById(ViewIds.multiSliderToolValue);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "view.heightSlider.multiSliderToolValue");
        textView2.setText(str);
        HeightFeature heightFeature = presenter.feature;
        // Maps the slider value to a signed fraction: (value - 50) / 100 / 2. So 50 gives 0, 100
        // gives 0.25 and 0 gives -0.25.
        float curValue = (((float) value) - 50.0f) / 100.0f / 2.0f;

        HeightControlContract heightControlContract = heightFeature.view;
        if (heightControlContract == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The mode picks the edited axis: HORIZONTAL uses the top and bottom lines, VERTICAL uses
        // the left and right lines, and any other mode draws nothing.
        HeightControlView.Mode mode = ((HeightControlView) ((HeightEditorView) heightControlContract).getView().findViewById(ViewIds.heightControlView)).getMode();
        HeightControlContract heightControlContract2 = heightFeature.view;
        if (heightControlContract2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // Each event reads currentBitmap afresh rather than the previous event's result, so slider
        // moves do not build on each other.
        Bitmap bitmap = ((HeightEditorView) heightControlContract2).currentBitmap;
        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float width2 = ((float) bitmap.getWidth());
        HeightControlContract heightControlContract3 = heightFeature.view;
        if (heightControlContract3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Bitmap bitmap2 = ((HeightEditorView) heightControlContract3).originalBitmap;
        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap2);
        // width3 and height3 give the current image's size relative to the original. For example,
        // a 500-pixel-wide current image over a 1000-pixel original gives 0.5.
        float width3 = width2 / ((float) bitmap2.getWidth());
        float height2 = ((float) bitmap.getHeight());
        HeightControlContract heightControlContract4 = heightFeature.view;
        if (heightControlContract4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        Bitmap bitmap3 = ((HeightEditorView) heightControlContract4).originalBitmap;
        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap3);
        float height3 = height2 / ((float) bitmap3.getHeight());
        Bitmap bitmap4 = heightFeature.processedBitmap;
        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap4);
        // The ratios are applied to the processed bitmap, giving the current image's size at
        // processed scale. For example, 0.5 of a 4000-pixel processed width is 2000.
        int width4 = (int) (((float) bitmap4.getWidth()) * width3);
        Bitmap bitmap5 = heightFeature.processedBitmap;
        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap5);
        int height4 = (int) (((float) bitmap5.getHeight()) * height3);
        // The image is cut into three bands around the selection; the middle band is
        // stretched by the slider value and the result is scaled down if it would
        // outgrow the processed bitmap.
        switch (mode) {
            case HORIZONTAL: {
                HeightControlContract heightControlContract5 = heightFeature.view;
                if (heightControlContract5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                float topPosition = ((HeightControlView) ((HeightEditorView) heightControlContract5).getView().findViewById(ViewIds.heightControlView)).getTopPosition();
                HeightControlContract heightControlContract6 = heightFeature.view;
                if (heightControlContract6 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                float bottomPosition = ((HeightControlView) ((HeightEditorView) heightControlContract6).getView().findViewById(ViewIds.heightControlView)).getBottomPosition();
                // Worked example with height 1000, top 0.2, bottom 0.6 and slider 100 (curValue
                // 0.25): offsetTop is 200, the band is 400 rows, and centerBottom is 200 + 400 ×
                // 0.75 = 500. offsetMiddleBottom is 600, so croppedHeight is 1000 - 600 + 500 =
                // 900.
                float sourceHeight = height;
                int offsetTop = (int) (topPosition * sourceHeight);
                float partFraction = bottomPosition - topPosition;
                float partHeight = partFraction * sourceHeight;
                // A positive curValue makes stretch less than 1 and shrinks the band; a negative
                // one enlarges it; 0 keeps its size.
                float stretch = 1.0f - curValue;
                int offsetMiddleBottom = (int) (sourceHeight * bottomPosition);
                int centerBottom = (int) (partHeight * stretch) + offsetTop;
                int croppedHeight = height - offsetMiddleBottom + centerBottom;
                // The same fractions are applied to the processed-scale height, so the Origin
                // values describe this edit at that resolution; only the base size differs.
                float originHeight = height4;
                int offsetTopOrigin = (int) (topPosition * originHeight);
                float partHeightOrigin = partFraction * originHeight;
                int bottomOrigin = (int) (bottomPosition * originHeight);
                int centerBottomOrigin = (int) (stretch * partHeightOrigin) + offsetTopOrigin;
                int croppedHeightOrigin = height4 - bottomOrigin + centerBottomOrigin;
                Bitmap bitmap6 = heightFeature.processedBitmap;
                kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap6);
                float magnification;
                // When the processed-scale result would be taller than the processed bitmap, every
                // destination size, at both scales, is divided by this factor. For example, 4400
                // rows against 4000 gives 1.1; otherwise the factor is 1.
                if (croppedHeightOrigin > bitmap6.getHeight()) {
                    Bitmap bitmap7 = heightFeature.processedBitmap;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap7);
                    magnification = (float) croppedHeightOrigin / bitmap7.getHeight();
                } else {
                    magnification = 1.0f;
                }
                Bitmap bitmap8 = heightFeature.resultBitmap;
                if (bitmap8 != null) {
                    // The result is sized to the full width and the new height, both divided by
                    // the factor. Android's reconfigure keeps the existing allocation, so this
                    // size has to fit inside it.
                    bitmap8.reconfigure((int) (width / magnification), (int) (croppedHeight / magnification), bitmap8.getConfig());
                }
                Bitmap bitmap9 = heightFeature.resultBitmap;
                if (bitmap9 != null) {
                    // Clearing to transparent stops pixels from a larger earlier frame showing
                    // around the new one.
                    bitmap9.eraseColor(0);
                }
                Canvas canvas = heightFeature.canvas;
                if (canvas != null) {
                    canvas.setBitmap(heightFeature.resultBitmap);
                }
                // Top band: rows from the top edge down to the top line, moved only by the factor.
                heightFeature.leftTopSrc = new Rect(0, 0, width, offsetTop);
                int dstWidth = (int) (width / magnification);
                int dstOffsetTop = (int) (offsetTop / magnification);
                heightFeature.leftTopDst = new Rect(0, 0, dstWidth, dstOffsetTop);
                heightFeature.leftTopOriginSrc = new Rect(0, 0, width4, offsetTopOrigin);
                int dstWidthOrigin = (int) (width4 / magnification);
                int dstOffsetTopOrigin = (int) (offsetTopOrigin / magnification);
                heightFeature.leftTopOriginDst = new Rect(0, 0, dstWidthOrigin, dstOffsetTopOrigin);
                Canvas canvas2 = heightFeature.canvas;
                if (canvas2 != null) {
                    Rect rect = heightFeature.leftTopSrc;
                    Rect rect2 = heightFeature.leftTopDst;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(rect2);
                    canvas2.drawBitmap(bitmap, rect, rect2, null);
                }
                // Middle band: the source spans partHeight rows from offsetTop, but the
                // destination ends at centerBottom, which is what resizes it. In the example, 400
                // source rows land in 300.
                heightFeature.centerSrc = new Rect(0, offsetTop, width, (int) partHeight + offsetTop);
                int dstCenterBottom = (int) (centerBottom / magnification);
                heightFeature.centerDst = new Rect(0, dstOffsetTop, dstWidth, dstCenterBottom);
                heightFeature.centerOriginSrc = new Rect(0, offsetTopOrigin, width4, (int) partHeightOrigin + offsetTopOrigin);
                int dstCenterBottomOrigin = (int) (centerBottomOrigin / magnification);
                heightFeature.centerOriginDst = new Rect(0, dstOffsetTopOrigin, dstWidthOrigin, dstCenterBottomOrigin);
                Canvas canvas3 = heightFeature.canvas;
                if (canvas3 != null) {
                    Rect rect3 = heightFeature.centerSrc;
                    Rect rect4 = heightFeature.centerDst;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(rect4);
                    canvas3.drawBitmap(bitmap, rect3, rect4, null);
                }
                // Bottom band: everything below the bottom line follows straight after the middle
                // band without resizing. In the example, rows 600 to 1000 go to 500 to 900.
                heightFeature.rightBottomSrc = new Rect(0, offsetMiddleBottom, width, height);
                int dstHeight = (int) (croppedHeight / magnification);
                heightFeature.rightBottomDst = new Rect(0, dstCenterBottom, dstWidth, dstHeight);
                heightFeature.rightBottomOriginSrc = new Rect(0, bottomOrigin, width4, height4);
                int dstHeightOrigin = (int) (croppedHeightOrigin / magnification);
                heightFeature.rightBottomOriginDst = new Rect(0, dstCenterBottomOrigin, dstWidthOrigin, dstHeightOrigin);
                Canvas canvas4 = heightFeature.canvas;
                if (canvas4 != null) {
                    Rect rect5 = heightFeature.rightBottomSrc;
                    Rect rect6 = heightFeature.rightBottomDst;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(rect6);
                    canvas4.drawBitmap(bitmap, rect5, rect6, null);
                }
                // The result sizes at both scales are stored on the feature next to the
                // rectangles; this method does not read them back.
                heightFeature.resultWidth = dstWidth;
                heightFeature.resultHeight = dstHeight;
                heightFeature.resultWidthOrigin = dstWidthOrigin;
                heightFeature.resultHeightOrigin = dstHeightOrigin;
                HeightControlContract heightControlContract7 = heightFeature.view;
                if (heightControlContract7 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                Bitmap resultBitmap = heightFeature.resultBitmap;
                kotlin.jvm.internal.Intrinsics.checkNotNull(resultBitmap);
                // The shared result bitmap itself is passed, not a copy, so the next slider event
                // erases and redraws those same pixels.
                g.k.a.e.e.s.f.a(heightControlContract7, resultBitmap, false, 2, null);
                break;
            }
            case VERTICAL: {
                HeightControlContract heightControlContract5 = heightFeature.view;
                if (heightControlContract5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                float leftPosition = ((HeightControlView) ((HeightEditorView) heightControlContract5).getView().findViewById(ViewIds.heightControlView)).getLeftPosition();
                HeightControlContract heightControlContract6 = heightFeature.view;
                if (heightControlContract6 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                float rightPosition = ((HeightControlView) ((HeightEditorView) heightControlContract6).getView().findViewById(ViewIds.heightControlView)).getRightPosition();
                // Same cut across the width. With width 800, left 0.25, right 0.75 and slider 0
                // (curValue -0.25, stretch 1.25): offsetLeft is 200, the band is 400 columns, and
                // centerRight is 200 + 500 = 700. offsetMiddleRight is 600, so croppedWidth is 700
                // + 200 = 900.
                float sourceWidth = width;
                int offsetLeft = (int) (leftPosition * sourceWidth);
                float partFraction = rightPosition - leftPosition;
                float partWidth = partFraction * sourceWidth;
                float stretch = 1.0f - curValue;
                int offsetMiddleRight = (int) (sourceWidth * rightPosition);
                float originWidth = width4;
                int offsetLeftOrigin = (int) (leftPosition * originWidth);
                float partWidthOrigin = partFraction * originWidth;
                int rightOrigin = (int) (rightPosition * originWidth);
                int centerRight = (int) (partWidth * stretch) + offsetLeft;
                int croppedWidth = centerRight + (width - offsetMiddleRight);
                int centerRightOrigin = (int) (stretch * partWidthOrigin) + offsetLeftOrigin;
                int croppedWidthOrigin = width4 - rightOrigin + centerRightOrigin;
                Bitmap bitmap6 = heightFeature.processedBitmap;
                kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap6);
                float magnification;
                // In this mode only the width changes, so only the width is compared with the
                // processed bitmap. The height is still divided by the same factor, which keeps
                // the aspect ratio.
                if (croppedWidthOrigin > bitmap6.getWidth()) {
                    Bitmap bitmap7 = heightFeature.processedBitmap;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap7);
                    magnification = (float) croppedWidthOrigin / bitmap7.getWidth();
                } else {
                    magnification = 1.0f;
                }
                Bitmap bitmap8 = heightFeature.resultBitmap;
                if (bitmap8 != null) {
                    // The height stays the source height, changed only by the factor.
                    bitmap8.reconfigure((int) (croppedWidth / magnification), (int) (height / magnification), bitmap8.getConfig());
                }
                Bitmap bitmap9 = heightFeature.resultBitmap;
                if (bitmap9 != null) {
                    bitmap9.eraseColor(0);
                }
                Canvas canvas = heightFeature.canvas;
                if (canvas != null) {
                    canvas.setBitmap(heightFeature.resultBitmap);
                }
                heightFeature.leftTopSrc = new Rect(0, 0, offsetLeft, height);
                int dstOffsetLeft = (int) (offsetLeft / magnification);
                int dstHeight = (int) (height / magnification);
                heightFeature.leftTopDst = new Rect(0, 0, dstOffsetLeft, dstHeight);
                heightFeature.leftTopOriginSrc = new Rect(0, 0, offsetLeftOrigin, height4);
                int dstOffsetLeftOrigin = (int) (offsetLeftOrigin / magnification);
                int dstHeightOrigin = (int) (height4 / magnification);
                heightFeature.leftTopOriginDst = new Rect(0, 0, dstOffsetLeftOrigin, dstHeightOrigin);
                Canvas canvas2 = heightFeature.canvas;
                if (canvas2 != null) {
                    Rect rect = heightFeature.leftTopSrc;
                    Rect rect2 = heightFeature.leftTopDst;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(rect2);
                    canvas2.drawBitmap(bitmap, rect, rect2, null);
                }
                // The middle source band is partWidth columns wide, and its destination ends at
                // centerRight. In the example, 400 columns widen to 500.
                heightFeature.centerSrc = new Rect(offsetLeft, 0, (int) partWidth + offsetLeft, height);
                int dstCenterRight = (int) (centerRight / magnification);
                heightFeature.centerDst = new Rect(dstOffsetLeft, 0, dstCenterRight, dstHeight);
                heightFeature.centerOriginSrc = new Rect(offsetLeftOrigin, 0, (int) partWidthOrigin + offsetLeftOrigin, height4);
                int dstCenterRightOrigin = (int) (centerRightOrigin / magnification);
                heightFeature.centerOriginDst = new Rect(dstOffsetLeftOrigin, 0, dstCenterRightOrigin, dstHeightOrigin);
                Canvas canvas3 = heightFeature.canvas;
                if (canvas3 != null) {
                    Rect rect3 = heightFeature.centerSrc;
                    Rect rect4 = heightFeature.centerDst;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(rect4);
                    canvas3.drawBitmap(bitmap, rect3, rect4, null);
                }
                // The right band follows the middle one without resizing. In the example, columns
                // 600 to 800 go to 700 to 900.
                heightFeature.rightBottomSrc = new Rect(offsetMiddleRight, 0, width, height);
                int dstWidth = (int) (croppedWidth / magnification);
                heightFeature.rightBottomDst = new Rect(dstCenterRight, 0, dstWidth, dstHeight);
                heightFeature.rightBottomOriginSrc = new Rect(rightOrigin, 0, width4, height4);
                int dstWidthOrigin = (int) (croppedWidthOrigin / magnification);
                heightFeature.rightBottomOriginDst = new Rect(dstCenterRightOrigin, 0, dstWidthOrigin, dstHeightOrigin);
                Canvas canvas4 = heightFeature.canvas;
                if (canvas4 != null) {
                    Rect rect5 = heightFeature.rightBottomSrc;
                    Rect rect6 = heightFeature.rightBottomDst;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(rect6);
                    canvas4.drawBitmap(bitmap, rect5, rect6, null);
                }
                heightFeature.resultWidth = dstWidth;
                heightFeature.resultHeight = dstHeight;
                heightFeature.resultWidthOrigin = dstWidthOrigin;
                heightFeature.resultHeightOrigin = dstHeightOrigin;
                HeightControlContract heightControlContract7 = heightFeature.view;
                if (heightControlContract7 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                Bitmap resultBitmap = heightFeature.resultBitmap;
                kotlin.jvm.internal.Intrinsics.checkNotNull(resultBitmap);
                g.k.a.e.e.s.f.a(heightControlContract7, resultBitmap, false, 2, null);
                break;
            }
            // Any other mode leaves the result bitmap, the rectangles and the sizes untouched, but
            // redo is still cleared below.
            default:
                break;
        }
        // A new slider edit makes the undone commands unreachable, so both redo stacks are
        // emptied. This method pushes nothing onto commands, so the undo count stays as it was.
        heightFeature.redoCommands.clear();
        heightFeature.redoCommandsOrigin.clear();
        HeightControlContract heightControlContract13 = heightFeature.view;
        if (heightControlContract13 != null) {
            HeightEditorView heightEditorView = (HeightEditorView) heightControlContract13;
            // For example, 3 commands and 2 redo entries before the event show as 3 and 0.
            heightEditorView.updateCounters(heightFeature.commands.size(), heightFeature.redoCommands.size());
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
