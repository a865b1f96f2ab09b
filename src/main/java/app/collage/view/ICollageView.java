package app.collage.view;

import app.editor.feature.base.AnimatedHost;

/**
 * Marker type that adds nothing beyond AnimatedHost; its contract applies unchanged.
 */
public interface ICollageView extends AnimatedHost {
}
