/*
 * Adds no members to ImageFilterGroupView; KaleidoTool casts its view to this type.
 */
package app.fx.kaleido;

import app.editor.fx.base.ImageFilterGroupView;

public interface KaleidoEffectControl extends ImageFilterGroupView  {
}
