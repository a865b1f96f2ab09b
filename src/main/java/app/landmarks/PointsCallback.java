/*
 * Receives a bitmap and an array of points, leaves the bitmap unread, and resumes the waiting
 * continuation with the points unless it has already completed or been cancelled.
 */
package app.landmarks;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CancellableContinuation;

public final class PointsCallback extends Lambda implements Function2 {
    public final CancellableContinuation $presenter;

    public PointsCallback(CancellableContinuation presenter) {
        super(2);
        this.$presenter = presenter;
    }

    @Override
    public Object invoke(Object bitmap, Object rawPoints) {
        // The cast throws ClassCastException unless the second argument is a PointF array.
        PointF[] points = (PointF[]) rawPoints;
        Intrinsics.checkNotNullParameter(points, "points");
        // Resume only while the continuation is still waiting for a result.
        if (this.$presenter.isActive()) {
            this.$presenter.resumeWith(points);
        }
        return Unit.INSTANCE;
    }
}
