/*
 * Marker objects for gallery actions, each a member-less singleton TrackingMarker told apart only
 * by its type.
 */
package app.editor.routing.event

import app.analytics.api.TrackingMarker

object GalleryAddPressedEvent : TrackingMarker
object GalleryAddedFromCameraEvent : TrackingMarker
object GalleryAddedFromRollEvent : TrackingMarker
object GalleryCameraPressedEvent : TrackingMarker
object GallerySelectPressedEvent : TrackingMarker
object GalleryDeletedEvent : TrackingMarker
