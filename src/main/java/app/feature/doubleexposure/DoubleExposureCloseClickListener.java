/*
 * Click handler that ignores which view was tapped and calls close() on the owning panel's
 * double-exposure feature.
 */
package app.feature.doubleexposure;

import android.view.View;

public final class DoubleExposureCloseClickListener implements android.view.View.OnClickListener {
    public final DoubleExposureFeatureView owner;

    public DoubleExposureCloseClickListener(DoubleExposureFeatureView featureView) {
        this.owner = featureView;
    }

    @Override
    public final void onClick(View it) {
        this.owner.doubleExposureFeature.close();
    }
}
