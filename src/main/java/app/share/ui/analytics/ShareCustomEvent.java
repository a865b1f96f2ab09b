/*
 * Stateless marker with no shared instance; track records it as share_custom.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class ShareCustomEvent implements TrackingMarker {
}
