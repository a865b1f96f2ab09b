package com.norrebex.gradient.photo.editor.model.analytics

import app.analytics.api.TrackingMarker

/** A photo shared from the share-mode video guide. EditorAnalyticsTracker has no event for it, so it sends nothing. */
object VideoGuideSharedEvent : TrackingMarker
