/*
 * Marker type that ties the Posterize controller to the filter-group view contract.
 */
package app.effect.posterize;

import app.editor.fx.base.ImageFilterGroupView;

public interface PosterizeControllerApi extends ImageFilterGroupView {
}
