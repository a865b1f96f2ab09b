/*
 * Tool-selection event with a required tool name, which is sent as the instrument property.
 */
package app.photoeditor.analytics;

import app.analytics.api.TrackingMarker;

public final class InstrumentChosenEvent implements TrackingMarker {
    public final String toolName;

    /**
     * Picks the premium event name only when EditorConfig.premiumEnabled is also true.
     */
    public final boolean premium;

    public InstrumentChosenEvent(String toolName,  boolean premium) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolName, "toolName");
        this.toolName = toolName;
        this.premium = premium;
    }
}
