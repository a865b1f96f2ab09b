/*
 * Blend-mode tool view type that declares no members of its own beyond those it takes from
 * AnimatedHost.
 */
package app.blending;

import app.editor.feature.base.AnimatedHost;

public interface BlendModeToolView extends AnimatedHost {
}
