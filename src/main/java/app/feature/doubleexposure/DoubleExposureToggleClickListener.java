package app.feature.doubleexposure;

import android.view.View;

/**
 * The gallery button: opens the photo picker, as the change background panel's gallery button does.
 */
public final class DoubleExposureToggleClickListener implements android.view.View.OnClickListener {
    public final DoubleExposureFeatureView owner;

    public DoubleExposureToggleClickListener(DoubleExposureFeatureView featureView) {
        this.owner = featureView;
    }

    @Override
    public final void onClick(View it) {
        this.owner.doubleExposureFeature.editorView.openPhotoPicker(false);
    }
}
