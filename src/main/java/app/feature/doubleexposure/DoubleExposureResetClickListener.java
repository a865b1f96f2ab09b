/*
 * Click handler that ignores its view argument and calls reset() on the double-exposure feature
 * held by the given panel.
 */
package app.feature.doubleexposure;

import android.view.View;

public final class DoubleExposureResetClickListener implements android.view.View.OnClickListener {
    public final DoubleExposureFeatureView owner;

    public DoubleExposureResetClickListener(DoubleExposureFeatureView featureView) {
        this.owner = featureView;
    }

    @Override
    public final void onClick(View it) {
        this.owner.doubleExposureFeature.reset();
    }
}
