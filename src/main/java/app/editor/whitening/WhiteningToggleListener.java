/*
 * Click handler that switches the whitening feature between WHITENING and RESTORE modes and then
 * updates the eraser button for the new mode.
 */
package app.editor.whitening;

import android.view.View;

public final class WhiteningToggleListener implements View.OnClickListener {
    public final WhiteningFeatureView host;

    public WhiteningToggleListener(final WhiteningFeatureView whiteningFeatureView) {
        this.host = whiteningFeatureView;
    }

    public final void onClick(View view) {
        WhiteningFeature feature = host.feature;
        // Only these two modes swap. Any other mode value stays as it is, but the button is still
        // updated.
        switch (feature.mode) {
            case WHITENING: {
                feature.mode = WhiteningFeature.BrushEraserMode.RESTORE;
                break;
            }
            case RESTORE: {
                feature.mode = WhiteningFeature.BrushEraserMode.WHITENING;
                break;
            }
        }

        WhiteningView whiteningView = feature.view;
        if (whiteningView != null) {
            ((WhiteningFeatureView) whiteningView).updateEraserButton(feature.mode);
            return;
        }

        // This is reached only when the feature's view was never set. The call throws, so the next
        // line never runs.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
