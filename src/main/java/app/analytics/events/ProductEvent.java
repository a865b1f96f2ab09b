/*
 * An immutable tracking marker carrying a single product id string set at construction.
 */
package app.analytics.events;

import app.analytics.api.TrackingMarker;

public final class ProductEvent implements TrackingMarker {

    public final String productId;

    public ProductEvent(String productId) {
        this.productId = productId;
    }
}
