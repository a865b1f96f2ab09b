/*
 * Click handler that ignores the clicked view and calls apply() on the double-exposure feature of
 * the panel given at construction.
 */
package app.feature.doubleexposure;

import android.view.View;

public final class DoubleExposureApplyClickListener implements android.view.View.OnClickListener {
    public final DoubleExposureFeatureView owner;

    public DoubleExposureApplyClickListener(DoubleExposureFeatureView featureView) {
        this.owner = featureView;
    }

    @Override
    public final void onClick(View it) {
        this.owner.doubleExposureFeature.apply();
    }
}
