/*
 * Declares what callers can ask of a filter pack: name, localized text, tags, icon path and
 * thumbnail.
 */
package app.cache.write;

import java.util.List;

public interface FilterPackSource {
    String getName();
    String localize(String resourceName);
    List<String> getTags();
    String getIconPath();
    String getThumbnailUrl();
}
