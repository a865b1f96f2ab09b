package app.analytics.events;

import app.analytics.api.TrackingMarker;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u00002\u00020\u0001:\u0001\u0007B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\b", d2 = {"Lcom/belmevio/photo/editor/base/model/analytics/GeneralEvents$EnteredAction;",
        "Lcom/norrebex/gradient/photo/core/analytics/Event;", "action",
        "Lcom/belmevio/photo/editor/base/model/analytics/GeneralEvents$EnteredAction$Action;",
        "(Lcom/belmevio/photo/editor/base/model/analytics/GeneralEvents$EnteredAction$Action;)V", "getAction",
        "()Lcom/belmevio/photo/editor/base/model/analytics/GeneralEvents$EnteredAction$Action;", "Action",
        "com.belmevio.photo.editor-v1.19.1(119010)_release"}, k = 1, mv = {1, 4, 0})
public final class EnteredActionEvent implements TrackingMarker {
    public Action action;

    public enum Action {
        EDIT,
        SETTINGS
    }
}
