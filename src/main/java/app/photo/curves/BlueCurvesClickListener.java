/*
 * Click handler for the blue color circle. It switches the LightRGBCurvesView to BLUE mode, then
 * calls updateColorCircleViewState with true for the blue circle and false for the white, red and
 * green circles, all in the same argument position. After each click exactly one of the four
 * circles carries true, and it matches the curve mode being edited.
 */
package app.photo.curves;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.string.ViewIds;

import com.norrebex.gradient.photo.editor.view.ColorCircleView;
import com.norrebex.gradient.photo.photoeditor.frontend.LightRGBCurvesView;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

public final class BlueCurvesClickListener implements View.OnClickListener {
    public final CurvesFeatureView owner;

    public final ConstraintLayout layout;

    public BlueCurvesClickListener(final ConstraintLayout layout, final CurvesFeatureView owner) {
        this.layout = layout;
        this.owner = owner;
    }

    public final void onClick(View view) {
        ((LightRGBCurvesView) layout.findViewById(ViewIds.lightRgbCurves)).setCurrentMode(LightRGBCurvesView.Mode.BLUE);

        CurvesFeatureView.updateColorCircleViewState(owner, layout.findViewById(ViewIds.curvesColorBlue), null, true, 2);
        Iterable iterable = g.k.a.e.e.s.f.f(new ColorCircleView[]{(ColorCircleView) layout.findViewById(ViewIds.curvesColorWhite),
                (ColorCircleView) layout.findViewById(ViewIds.curvesColorRed), (ColorCircleView) layout.findViewById(ViewIds.curvesColorGreen)});
        ArrayList list = new ArrayList<>(g.k.a.e.e.s.f.a(iterable, 10));
        Iterator iterator = iterable.iterator();
        // The iterable is built by a helper from the other three circles, and the loop updates
        // each one once.
        while (iterator.hasNext()) {
            CurvesFeatureView.updateColorCircleViewState(owner, (ColorCircleView) iterator.next(), null, false, 2);
            list.add(Unit.INSTANCE);
        }
    }
}
