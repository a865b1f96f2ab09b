/*
 * Gives the light feature its own view type by passing context, editor view, feature and model
 * straight to the shared filter group view.
 */
package app.editor.light;

import android.content.Context;

import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;

public final class LightFeatureView extends FilterGroupFeatureView {

    public LightFeatureView(Context context, EditorView editorView, LightFeature lightFeature, ToolModel toolModel) {
        super(context, editorView, lightFeature, toolModel);
    }
}
