package app.editor.filters;

import app.editor.view.adapters.PackInfo;

/**
 * Missing class, written from FilterPackHandler: the filters tool's choice of a list entry, while
 * its pack downloads: the tool (this$0) and the chosen entry (val$b).
 */
public final class FilterItemSelection {
    public final FiltersFeature this$0;
    public final PackInfo val$b;

    public FilterItemSelection(FiltersFeature feature, PackInfo item) {
        this.this$0 = feature;
        this.val$b = item;
    }
}
