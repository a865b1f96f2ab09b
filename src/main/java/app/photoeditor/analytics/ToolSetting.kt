/*
 * Tracking payload for a tool's visible and enabled state; enabled defaults to false.
 */
package app.photoeditor.analytics

import app.analytics.api.TrackingMarker

class ToolSetting(
    val toolName: String,
    val visible: Boolean,
    val enabled: Boolean = false
) : TrackingMarker
