/*
 * Mirrors every wheel angle onto the rotation view, and once the wheel passes 90 degrees either
 * way, recentres the wheel and steps the view's rotation by a further 90 degrees through
 * RotateFeatureView.applyRotation, marked in progress.
 */
package app.editor.api;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.string.ViewIds;
import com.norrebex.gradient.photo.photoeditor.frontend.RotationView;
import com.norrebex.gradient.photo.photoeditor.frontend.RotationWheel;

public final class RotationWheelListener implements RotationWheel.Listener {
    public final ConstraintLayout layout;
    public final RotateFeatureView featureView;

    public RotationWheelListener(ConstraintLayout constraintLayout, RotateFeatureView rotateFeatureView, Bitmap bitmap) {
        this.layout = constraintLayout;
        this.featureView = rotateFeatureView;
    }

    @Override
    public final void onRotate(float angle) {
        ((RotationView) this.layout.findViewById(ViewIds.rotationView)).setWheelAngle(angle);
        // Exactly ±90 stays in range; only angles beyond it cause a step.
        if (angle < -90.0f || angle > 90.0f) {
            RotationView rotationView = (RotationView) this.layout.findViewById(ViewIds.rotationView);
            float rotation = rotationView.getRotation();
            ((RotationWheel) this.layout.findViewById(ViewIds.rotationWheel)).recenter();
            // Direction follows the sign of the view's current rotation, not the wheel's, and zero
            // counts as negative: rotation 0 becomes -90, and 30 becomes 120.
            if (rotation <= 0.0f) {
                rotation -= 90.0f;
            } else {
                rotation += 90.0f;
            }
            this.featureView.applyRotation(rotation, true);
        }
    }
}
