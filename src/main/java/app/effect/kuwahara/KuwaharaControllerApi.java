/*
 * Marker type that ties the Kuwahara controller to the filter-group view contract.
 */
package app.effect.kuwahara;

import app.editor.fx.base.ImageFilterGroupView;

public interface KuwaharaControllerApi extends ImageFilterGroupView {
}
