/*
 * Names the three stored versions of an image: original, preview and thumbnail.
 */
package app.photo.storage;

public enum ImageVariant {
    ORIGINAL,
    PREVIEW,
    THUMBNAIL
}
