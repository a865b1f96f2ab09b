/*
 * Base presenter tied to one EditorModule and ToolType; subclasses must export their state as a
 * ToolModel and restore it through applyState.
 */
package app.editor.feature.base;

import app.editor.model.ToolModel;
import app.editor.model.ToolType;
import app.editor.model.EditorModule;

public abstract class BaseToolPresenter extends FeatureBase {
    public BaseToolPresenter(EditorModule router, ToolType type) {
        super(router, type);
    }

    public abstract void applyState(ToolModel toolModel);

    public abstract ToolModel getState();
}
