package com.norrebex.gradient.photo.editor.model.assets.packs;

import java.util.List;

import app.cache.write.FilterPackSource;

/**
 * A filter pack of the pack list (filter_packs.json): its images (tags) are downloaded from url into
 * packs/thumbnailUrl/name/tag.iconPath.
 */
public final class FilterPack implements FilterPackSource {
    private String id;
    private String name;
    private String url;
    private List<String> tags;
    private String iconPath;
    private String thumbnailUrl;

    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The address of the pack's image named resourceName. */
    @Override
    public String localize(String resourceName) {
        return url + "/" + resourceName + "." + iconPath;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public String getIconPath() {
        return iconPath;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
