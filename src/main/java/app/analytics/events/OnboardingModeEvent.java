package app.analytics.events;

import app.analytics.api.TrackingMarker;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\u0007B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\b", d2 = {"Lcom/belmevio/photo/editor/base/model/analytics/OnboardingEvents$Mode;",
        "Lcom/norrebex/gradient/photo/core/analytics/Event;", "mode",
        "Lcom/belmevio/photo/editor/base/model/analytics/OnboardingEvents$Mode$Mode;",
        "(Lcom/belmevio/photo/editor/base/model/analytics/OnboardingEvents$Mode$Mode;)V", "getMode",
        "()Lcom/belmevio/photo/editor/base/model/analytics/OnboardingEvents$Mode$Mode;", "Mode",
        "com.belmevio.photo.editor-v1.19.1(119010)_release"}, k = 1, mv = {1, 4, 0})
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
