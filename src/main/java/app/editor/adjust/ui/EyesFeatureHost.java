package app.editor.adjust.ui;

import app.editor.feature.base.Callbacks;

/**
 * The type EyesFeature.getView returns. LoadPreviewAction casts it to EyesFeatureView.
 */
public interface EyesFeatureHost extends Callbacks {
}
