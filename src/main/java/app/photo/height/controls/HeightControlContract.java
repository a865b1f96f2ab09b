package app.photo.height.controls;

import app.editor.feature.base.AnimatedHost;

/**
 * Type of the feature's view; listeners here always cast it to HeightEditorView.
 */
public interface HeightControlContract extends AnimatedHost {
}
