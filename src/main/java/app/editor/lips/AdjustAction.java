/*
 * Lips view type with no members beyond IChangeBackView; LoadPreviewAction casts it to
 * LipsFeatureView.
 */
package app.editor.lips;

import app.editor.feature.base.IChangeBackView;

public interface AdjustAction extends IChangeBackView {
}
