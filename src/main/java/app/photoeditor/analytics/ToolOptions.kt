/*
 * Tracking payload for a tool's enabled and visible state; visible defaults to false.
 */
package app.photoeditor.analytics

import app.analytics.api.TrackingMarker

class ToolOptions(
    val toolName: String,
    val enabled: Boolean,
    val visible: Boolean = false
) : TrackingMarker
