package app.editor.fx.base;

import app.editor.model.FilterGroupToolModel;

/**
 * Effect view that renders a filter group tool.
 */
public interface ImageFilterGroupView extends ImageFilterView<FilterGroupToolModel> {
}
