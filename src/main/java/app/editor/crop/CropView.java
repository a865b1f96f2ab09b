/*
 * Crop screen view type that adds nothing beyond AnimatedHost.
 */
package app.editor.crop;

import app.editor.feature.base.AnimatedHost;

public interface CropView extends AnimatedHost {
}
