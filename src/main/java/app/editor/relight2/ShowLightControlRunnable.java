/*
 * Runnable that RelightFeatureView.updateLightControl posts to the light control view, so its work
 * runs later on the UI thread instead of inside the caller. It passes the captured position to the
 * control first, then the center position and ellipse size.
 */
package app.editor.relight2;

import android.graphics.PointF;
import android.util.SizeF;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.R;

import com.norrebex.gradient.photo.photoeditor.frontend.FaceLightControlView;

public final class ShowLightControlRunnable implements Runnable {
    public final ConstraintLayout $this_apply;
    public final PointF $centerPosition;
    public final SizeF $ellipseSize;
    public final PointF $position;

    public ShowLightControlRunnable(ConstraintLayout constraintLayout, PointF position, PointF centerPosition, SizeF ellipseSize) {
        this.$this_apply = constraintLayout;
        this.$position = position;
        this.$centerPosition = centerPosition;
        this.$ellipseSize = ellipseSize;
    }

    @Override
    public final void run() {
        // The control is looked up again at run time from the captured layout, not when the
        // runnable is built.
        FaceLightControlView.a((FaceLightControlView) this.$this_apply.findViewById(R.id.lightControl), this.$position, false, 2, null);
        ((FaceLightControlView) this.$this_apply.findViewById(R.id.lightControl)).a(this.$centerPosition, this.$ellipseSize);
    }
}
