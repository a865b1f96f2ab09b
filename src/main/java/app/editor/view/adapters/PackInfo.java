/*
 * Holds one pack entry in final fields (numeric id, icon URL, name, pack name, title and a new
 * flag) and exposes them to the filter code through the FilterItem interface it implements.
 */
package app.editor.view.adapters;

public class PackInfo implements app.editor.filters.FilterItem {

    public final int id;
    public final String iconUrl;
    public final String name;
    public final String packName;
    public final String title;
    public final boolean isNew;

    /**
     * Stores each argument as given, with no null checks, so any of the four strings may be null.
     */
    public PackInfo(int id, String iconUrl, String name, String packName, String title, boolean isNew) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.name = name;
        this.packName = packName;
        this.title = title;
        this.isNew = isNew;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPackName() {
        return packName;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isNew() {
        return isNew;
    }
}
