/*
 * Moxy presenter binder for GalleryFragment, taking everything from
 * GalleryPresenterFieldsProvider.
 */
package app.gallery.view;

public final class GalleryFragment$$PresentersBinder extends GalleryPresenterFieldsProvider {}
