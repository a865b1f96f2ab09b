/*
 * An immutable tracking marker recording the onboarding mode; each mode carries a fixed lowercase
 * label, "short" or "long", set by its constructor.
 */
package app.analytics.events;

import app.analytics.api.TrackingMarker;

public final class OnboardingModeEvent implements TrackingMarker {
    public final ModeType mode;

    public enum ModeType {
        SHORT("short"),
        LONG("long");
        
        public final String label;

        private ModeType(String label) {
            this.label = label;
        }
    }

    public OnboardingModeEvent(ModeType modeType) {
        this.mode = modeType;
    }
}
