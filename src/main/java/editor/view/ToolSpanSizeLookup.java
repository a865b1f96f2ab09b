/*
 * Tells the grid how many columns each tools list entry spans, asking the fragment's tools adapter
 * for the entry's view type on each call.
 */
package editor.view;

import androidx.recyclerview.widget.GridLayoutManager;

import app.editor.view.adapters.ToolsAdapter;

public final class ToolSpanSizeLookup
        extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager layoutManager;
    public final EditorFragment fragment;

    public ToolSpanSizeLookup(GridLayoutManager gridLayoutManager, EditorFragment editorFragment) {
        this.layoutManager = gridLayoutManager;
        this.fragment = editorFragment;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = this.fragment.getToolsAdapter().getItemViewType(position);
        // header and footer items take the whole row
        return viewType != ToolsAdapter.Companion.getHeaderViewType() && viewType != ToolsAdapter.Companion.getFooterViewType() ? 1 : this.layoutManager.getSpanCount();
    }
}
