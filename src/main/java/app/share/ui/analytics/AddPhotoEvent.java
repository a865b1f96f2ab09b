/*
 * Stateless marker that AnalyticsEventTracker.track records as Pressed Add Photo on Gift View.
 */
package app.share.ui.analytics;

import app.analytics.api.TrackingMarker;

public final class AddPhotoEvent implements TrackingMarker {
  public static final AddPhotoEvent instance = new AddPhotoEvent();
}
