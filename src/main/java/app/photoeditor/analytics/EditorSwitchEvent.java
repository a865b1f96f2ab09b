/*
 * Event carrying a required category, which becomes the only property of editor_switch.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class EditorSwitchEvent implements TrackingMarker {
    public final String category;

    public EditorSwitchEvent(String category) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
    }
}
