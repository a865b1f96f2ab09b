package app.feature.doubleexposure;

import android.view.View;

/**
 * Every click sets the editor view to untoggled. This handler never switches it back on.
 */
public final class DoubleExposureToggleClickListener implements android.view.View.OnClickListener {
    public final DoubleExposureFeatureView owner;

    public DoubleExposureToggleClickListener(DoubleExposureFeatureView featureView) {
        this.owner = featureView;
    }

    @Override
    public final void onClick(View it) {
        this.owner.editorView.setToggled(false);
    }
}
