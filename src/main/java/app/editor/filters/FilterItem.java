package app.editor.filters;

/**
 * Missing type, written from its callers (the filters panel and its adapter): an entry of the
 * filters list, as PackInfo (the pack entries, which implement it) holds it.
 */
public interface FilterItem {
    int getId();

    String getTitle();
}
