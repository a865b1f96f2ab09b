/*
 * Stateless marker with no shared instance; track records it as share_instagram.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class ShareInstagramEvent implements TrackingMarker {
}
