/*
 * Declares an empty interface with no members, acting only as a type tag.
 */
package app.share.ui;

public interface ShareEventMarker {}
