/*
 * Declares what callers can ask of an asset: name, localized text, thumbnail, tags, count, premium
 * flag and title.
 */
package app.asset.model;

import java.util.List;

public interface AssetSource {
    String getName();
    String localize(String resourceName);
    String getThumbnailUrl(String attribute);
    List<String> getTags();
    int getCount();
    Boolean isPremium();

    String getTitle();
}
