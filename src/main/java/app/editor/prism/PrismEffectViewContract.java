/*
 * Adds no members to ImageFilterGroupView; PrismEffect casts its view to it.
 */
package app.editor.prism;

import app.editor.fx.base.ImageFilterGroupView;

public interface PrismEffectViewContract extends ImageFilterGroupView {}
