/*
 * Filter-group feature view for the change-back tool whose two overrides read fields.
 * getShouldHideEditorView always returns true, because locked is final and true.
 * getShowBrushEraser returns active, which starts false and is not changed here.
 */
package g.q.a.a.j.o.feature;

import android.content.Context;

import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import app.editor.sticker.StickerFeature;
import editor.view.EditorView;

public final class ChangeBackTool extends FilterGroupFeatureView {
    public boolean active;
    public final boolean locked = true;

    @Override
    public boolean getShouldHideEditorView() {
        return this.locked;
    }

    @Override
    public boolean getShowBrushEraser() {
        return this.active;
    }

    public ChangeBackTool(Context context, EditorView editorView, StickerFeature feature, ToolModel toolModel) {
        super(context, editorView, feature, toolModel);
    }
}
