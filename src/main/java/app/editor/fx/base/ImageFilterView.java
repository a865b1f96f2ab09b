/*
 * Contract for effect views that are opened with a tool model and later closed.
 */
package app.editor.fx.base;

import app.editor.model.ToolModel;

public interface ImageFilterView<T extends ToolModel> {
    void open(T toolModel);

    void close();
}
