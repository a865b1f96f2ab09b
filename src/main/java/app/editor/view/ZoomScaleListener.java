/*
 * Applies pinch gestures to a zoom view's current target view, scaling it about the gesture focus
 * and reporting the new scale. Each onScale event multiplies the target's scale by the detector's
 * factor and shifts its translation so the point under the fingers stays fixed, or resets the
 * target when the result would fall below its minimum. The lock flag, target and scale listener
 * are read from the ZoomView on every event, so changes to them take effect on the next gesture
 * step.
 */
package app.editor.view;

import android.view.ScaleGestureDetector;

import com.norrebex.gradient.photo.photoeditor.frontend.ZoomView;

import kotlin.jvm.internal.Intrinsics;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomView view;

    public ZoomScaleListener(ZoomView view) {
        this.view = view;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "zoomInfo");
        // Returning false leaves the event unhandled, so the detector keeps accumulating the
        // factor rather than starting afresh.
        if (this.view.getLock()) {
            return false;
        }
        if (!scaleGestureDetector.isInProgress()) {
            return false;
        }
        ZoomView zoomView = this.view;
        ZoomView.ZoomTarget zoomTarget = zoomView.zoomTarget;
        // With no target the event still counts as handled, so the detector restarts its factor
        // even though nothing moves.
        if (zoomTarget == null) {
            return true;
        }
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        float focusX = scaleGestureDetector.getFocusX();
        float focusY = scaleGestureDetector.getFocusY();
        boolean belowMinimum = true;
        // Only uniform scaling is supported; unequal X and Y scales throw IllegalStateException.
        if (!(zoomTarget.targetView.getScaleX() == zoomTarget.targetView.getScaleY())) {
            throw new IllegalStateException("Check failed.".toString());
        }
        // E.g. scale 1.0 times factor 0.8 gives 0.8; with a minimum of 1.0 the target resets
        // instead of shrinking.
        if (!((zoomTarget.targetView.getScaleX() * scaleFactor) < zoomTarget.minScale)) {
            belowMinimum = false;
        }
        if (belowMinimum) {
            zoomTarget.reset();
        } else {
            int[] location = new int[2];
            zoomTarget.targetView.getLocationOnScreen(location);
            int locationX = location[0];
            int[] offset = zoomTarget.offset;
            int locationY = location[1];
            // Screen location minus the stored offset gives the view's position relative to that
            // offset, matching the frame used for the focus.
            int offsetX = locationX - offset[0];
            int offsetY = locationY - offset[1];
            float scaleX = zoomTarget.targetView.getScaleX();
            float scaleY = zoomTarget.targetView.getScaleY();
            // Pivot distances are multiplied by the current scale to express them in scaled
            // pixels.
            float pivotX = zoomTarget.targetView.getPivotX() * scaleX;
            float pivotY = zoomTarget.targetView.getPivotY() * scaleY;
            float scaleDelta = 1 - scaleFactor;
            float pivotYShift = pivotY * scaleDelta;
            float left = offsetX;
            // shift so that the focus point stays in place while scaling around the pivot
            float tx = (focusX - ((focusX - left) * scaleFactor)) - ((pivotX * scaleDelta) + left);
            float top = offsetY;
            float ty = (focusY - ((focusY - top) * scaleFactor)) - (pivotYShift + top);
            // Scale and translation are both set before notifyChanged, so whatever it triggers
            // sees the full new transform.
            zoomTarget.targetView.setScaleX(scaleX * scaleFactor);
            zoomTarget.targetView.setScaleY(scaleY * scaleFactor);
            zoomTarget.targetView.setTranslationX(zoomTarget.targetView.getTranslationX() + tx);
            zoomTarget.targetView.setTranslationY(zoomTarget.targetView.getTranslationY() + ty);
            zoomTarget.notifyChanged();
            // The listener is optional and receives the target's scale only after the change.
            ScaleChangeListener onChangeScaleListener = zoomView.getOnChangeScaleListener();
            if (onChangeScaleListener != null) {
                onChangeScaleListener.onScaleChanged(zoomTarget.getScale());
            }
        }
        return true;
    }
}
