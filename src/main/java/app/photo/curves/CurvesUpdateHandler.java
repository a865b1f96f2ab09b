/*
 * Callback for curve edits. It receives the edited mode, its control points and the left, right,
 * top and bottom bounds, and forwards them to the feature's updateCurve. It then updates the color
 * circle that belongs to that mode, flagging it as changed unless the points form the default
 * curve, so a curve reset to default clears its circle's flag.
 */
package app.photo.curves;

import android.graphics.PointF;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.string.ViewIds;

import com.norrebex.gradient.photo.editor.view.ColorCircleView;
import com.norrebex.gradient.photo.photoeditor.frontend.LightRGBCurvesView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.Lambda;

public final class CurvesUpdateHandler extends Lambda implements Function6 {
    public final CurvesFeatureView owner;

    public final ConstraintLayout layout;

    public CurvesUpdateHandler(final ConstraintLayout layout, final CurvesFeatureView owner) {
        super(6);
        this.layout = layout;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object modeArg, Object pointsArg, Object leftArg, Object rightArg, Object topArg, Object bottomArg) {
        LightRGBCurvesView.Mode mode = (LightRGBCurvesView.Mode) modeArg;
        PointF[] points = (PointF[]) pointsArg;
        // The bounds arrive boxed as Number. A null bound fails here with NullPointerException,
        // before the null checks on mode and points run.
        float left = ((Number) leftArg).floatValue();
        float right = ((Number) rightArg).floatValue();
        float top = ((Number) topArg).floatValue();
        float bottom = ((Number) bottomArg).floatValue();

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(points, "points");

        CurvesFeatureView.getFeature(owner).updateCurve(mode, points, left, right, top, bottom);

        ColorCircleView colorCircle;
        // Each mode maps to one circle: LIGHT to white, and RED, GREEN and BLUE to the circles of
        // the same color. Any other value throws NoWhenBranchMatchedException.
        switch (mode) {
            case LIGHT: {
                colorCircle = layout.findViewById(ViewIds.curvesColorWhite);
                break;
            }

            case RED: {
                colorCircle = layout.findViewById(ViewIds.curvesColorRed);
                break;
            }

            case GREEN: {
                colorCircle = layout.findViewById(ViewIds.curvesColorGreen);
                break;
            }

            case BLUE: {
                colorCircle = layout.findViewById(ViewIds.curvesColorBlue);
                break;
            }

            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(colorCircle, "when (mode) {\n          …lue\n                    }");

        // Default curve: three points on the straight line from (left, bottom) to (right, top)
        boolean isDefault = false;
        // A curve can count as default only with exactly three points. If the helper check on
        // points returns true, it is default at once. Otherwise the points must equal (left,
        // bottom), the midpoint, and (right, top). For example, left 0, right 100, bottom 100 and
        // top 0 require (0, 100), (50, 50) and (100, 0). The comparisons use exact float equality,
        // so any rounding error makes the curve count as changed.
        if (points.length == 3) {
            if (!g.k.a.e.e.s.f.a(points)) {
                if (points[0].x == left && points[0].y == bottom) {
                    if (points[1].x == (left + right) / 2f && points[1].y == (bottom + top) / 2f
                            && points[2].x == right && points[2].y == top) {
                        isDefault = true;
                    }
                }
            } else {
                isDefault = true;
            }
        }
        boolean isColorChanged = !isDefault;
        CurvesFeatureView.updateColorCircleViewState(owner, colorCircle, isColorChanged, null, 4);

        return Unit.INSTANCE;
    }
}
