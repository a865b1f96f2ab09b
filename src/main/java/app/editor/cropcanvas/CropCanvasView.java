package app.editor.cropcanvas;

import app.editor.feature.base.AnimatedHost;

/**
 * Adds nothing to AnimatedHost. It lets the crop-canvas view be referred to by its own type.
 */
public interface CropCanvasView extends AnimatedHost {
}
