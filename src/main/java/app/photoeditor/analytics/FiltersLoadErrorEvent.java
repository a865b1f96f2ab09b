/*
 * Stateless singleton marker reported as error_occured_while_loading_filters with a fixed
 * property.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class FiltersLoadErrorEvent implements TrackingMarker {
    public static final FiltersLoadErrorEvent instance = new FiltersLoadErrorEvent();
}
