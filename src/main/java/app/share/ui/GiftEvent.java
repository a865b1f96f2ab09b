/*
 * Declares an empty interface with no members, serving only as a type tag.
 */
package app.share.ui;

public interface GiftEvent {}
