/*
 * Stateless marker with no shared instance; track records it as save_to_roll.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class SaveToRollEvent implements TrackingMarker {
}
