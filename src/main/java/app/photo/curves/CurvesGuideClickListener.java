/*
 * When clicked, opens the curves guide dialog by casting the curves feature's router to
 * EditorNavigatorImpl and passing the CURVES guide type.
 */
package app.photo.curves;

import android.view.View;

import app.billing.commands.GuideRouteCommand;
import app.editor.model.EditorNavigatorImpl;

public final class CurvesGuideClickListener implements View.OnClickListener {
    public final CurvesFeatureView curvesFeatureView;

    public CurvesGuideClickListener(CurvesFeatureView curvesFeatureView) {
        this.curvesFeatureView = curvesFeatureView;
    }

    @Override
    public final void onClick(View view) {
        ((EditorNavigatorImpl) this.curvesFeatureView.feature.router).openDialog(GuideRouteCommand.GuideType.CURVES);
    }
}
