/*
 * An immutable tracking marker holding a message id, title and body; the constructor takes the
 * title before the message.
 */
package app.analytics.events;

import app.analytics.api.TrackingMarker;

public final class MessageEvent implements TrackingMarker {

    public final String id;

    public final String message;

    public final String title;

    public MessageEvent(String id, String title, String message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }
}
