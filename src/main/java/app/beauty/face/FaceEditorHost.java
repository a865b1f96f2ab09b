package app.beauty.face;

import app.editor.feature.base.Callbacks;

/**
 * Adds nothing beyond Callbacks. RequestPreviewAction casts it to FaceToolView.
 */
public interface FaceEditorHost extends Callbacks {}
