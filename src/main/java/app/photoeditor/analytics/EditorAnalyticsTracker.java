/*
 * Turns editor TrackingMarker events into analytics calls and forwards screen reports to a second
 * ResultCallback. trackEvent tests the event against a fixed chain of marker types, and the first
 * match picks the event name and properties sent to the EventTracker. Most markers become track
 * calls, but the gallery-access and photo-count markers update user properties instead. The
 * instrument events use a premium-specific name only when the event's flag and the EditorConfig
 * premiumEnabled switch are both true. deliver adds only null checks before delegating.
 */
package app.photoeditor.analytics;

import android.app.Activity;

import app.analytics.api.EventTracker;
import app.analytics.api.TrackingMarker;
import app.billing.callbacks.ResultCallback;
import app.core.services.EditorConfig;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Editor analytics tracker that knows supported analytics events.
 */
public final class EditorAnalyticsTracker implements ResultCallback {

    /**
     * Receives every event and user-property update that trackEvent produces.
     */
    public final EventTracker analyticsTracker;
    /**
     * Only premiumEnabled is read, to choose between the premium and the ordinary instrument event
     * names.
     */
    public final EditorConfig appConfig;
    /**
     * Target of deliver, kept separate from the event tracker.
     */
    public final ResultCallback screenTracker;

    /**
     * Dispatches on the concrete marker type. An event that matches no branch, including null,
     * sends nothing, so each new marker type needs its own branch here.
     */
    public final void trackEvent(TrackingMarker event) {
        if (event instanceof EditorSwitchEvent) {
            String category = ((EditorSwitchEvent) event).category;

            EventTracker eventTracker = this.analyticsTracker;
            String title = "editor_switch";
            // The category is passed through unchanged as the only property.
            Map<String, String> props = MapsKt.mapOf(new Pair("category", category));
            eventTracker.track(title, props);
        } else if (event instanceof InstrumentChosenEvent) {
            InstrumentChosenEvent instrumentChosenEvent = (InstrumentChosenEvent) event;

            String toolName = instrumentChosenEvent.toolName;
            boolean premium = instrumentChosenEvent.premium;

            Map<String, Object> props = MapsKt.mapOf(new Pair<String, Object>("instrument", toolName));

            // Both flags must hold. For example, premium true with premiumEnabled false is sent as
            // action_choosed_instrument, so premium choices fold into the ordinary event when
            // premium is off.
            if (premium && this.appConfig.premiumEnabled) {
                analyticsTracker.track("choosed_premium_instrument", props);
            } else {
                analyticsTracker.track("action_choosed_instrument", props);
            }
        } else if (event instanceof ToolSetting) {
            String toolName = ((ToolSetting) event).getToolName();
            // Here the flag that selects the premium name comes from getVisible, while getEnabled
            // supplies the after_card property.
            boolean premium = ((ToolSetting) event).getVisible();

            Map<String, Object> props1 = MapsKt.mapOf(new Pair<>("instrument", toolName ), new Pair<>("after_card", ((ToolSetting) event).getEnabled() ));
            if (premium && this.appConfig.premiumEnabled) {
                analyticsTracker.track("accepted_premium_instrument", props1);
            } else {
                analyticsTracker.track("action_accepted_instrument", props1);
            }
            }
            else if (event instanceof ToolOptions) {
            String toolName = ((ToolOptions) event).getToolName();
            // Here getEnabled selects the event name and getVisible supplies after_card.
            boolean premium = ((ToolOptions) event).getEnabled();

            Map<String, Object> props1 = MapsKt.mapOf(new Pair<>("instrument", toolName ), new Pair<>("after_card", ((ToolOptions) event).getVisible() ));
            if (premium && this.appConfig.premiumEnabled) {
                analyticsTracker.track("reverted_premium_instrument", props1);
            } else {
                analyticsTracker.track("action_reverted_instrument", props1);
            }
        }
        else if (event instanceof ShareTapEvent) {
            // The payload-free markers from here on map one-to-one onto fixed event names with no
            // properties.
            this.analyticsTracker.track("editor_tap_share");
        } else if (event instanceof UndoEvent) {
            this.analyticsTracker.track("action_undo");
        }
        else if (event instanceof RedoEvent) {
            this.analyticsTracker.track("action_redo");
        }
        else if (event instanceof BeforeAfterEvent) {
            this.analyticsTracker.track("action_before_after");
        }
        else if (event instanceof EditorBackTapEvent) {
            this.analyticsTracker.track("editor_tap_back");
        }
        else if (event instanceof PhotoCardChosenEvent) {
            // The chosen card's title is converted by toAnalyticsName before sending, while the
            // cancel branch below sends the raw title.
            String title = AnalyticsNamesKt.toAnalyticsName(((PhotoCardChosenEvent) event).cardTitle);

            analyticsTracker.track("main_screen_card_photo_chosen", MapsKt.mapOf(new Pair("card_title", title)));
        } else if (event instanceof PhotoCardSelectionCancelledEvent) {
            String title = ((PhotoCardSelectionCancelledEvent) event).cardTitle;
            analyticsTracker.track("main_screen_card_photo_selection_cancelled", MapsKt.mapOf(new Pair("card_title", title)));
        }
        else if (event instanceof VideoGuideShownEvent) {
            String title = ((VideoGuideShownEvent) event).title;

            // The three video guide branches share the title property and differ only in event
            // name.
            analyticsTracker.track("Showed_videoguide", MapsKt.mapOf(new Pair("title", title)));
        } else if (event instanceof VideoGuideStartedEvent) {
            String title = ((VideoGuideStartedEvent) event).title;
            analyticsTracker.track("Started_videoguide", MapsKt.mapOf(new Pair("title", title)));
        }
        else if (event instanceof VideoGuideClosedEvent) {
            String title = ((VideoGuideClosedEvent) event).title;

            analyticsTracker.track("Closed_videoguide", MapsKt.mapOf(new Pair("title", title)));
        }
        else if (event instanceof FaceGuideOpenedEvent) {
            this.analyticsTracker.track("Opened_collection_face_guide");
        } else if (event instanceof FaceGuideClosedEvent) {
            this.analyticsTracker.track("Closed_collection_face_guide");
        }
        else if (event instanceof OfferFiltersSeenEvent) {
            // The property key and value are fixed strings, since the marker carries no data.
            analyticsTracker.track("Seen offer filters", MapsKt.mapOf(new Pair("Seen offer filters", "editor")));
        }
        else if (event instanceof GalleryAccessGrantedEvent) {
            // Gallery access is recorded as a user property with the string values "true" or
            // "false", not as an event.
            analyticsTracker.setUserProperties(MapsKt.mapOf(new Pair("user_allowed_gallery_access", "true")));
        } else if (event instanceof GalleryAccessDeniedEvent) {
            analyticsTracker.setUserProperties(MapsKt.mapOf(new Pair("user_allowed_gallery_access", "false")));
        }
        else if (event instanceof PhotoCountEvent) {
            // The count is sent as text, so 3 becomes "3".
            analyticsTracker.setUserProperties(MapsKt.mapOf(new Pair("count_of_photos", String.valueOf( ((PhotoCountEvent) event).count))));
        }
        else if (event instanceof FacesDetectedEvent) {
            int faceCount =  ((FacesDetectedEvent) event).faceCount;

            // Unlike the photo count, faceCount goes into the map as a boxed Integer, not a
            // string.
            analyticsTracker.track("few_faces_detected_on_photo", MapsKt.mapOf(new Pair("count_of_face", faceCount)));
        }
        else if (event instanceof FiltersLoadErrorEvent) {
            // A fixed property is sent, since the marker carries no error details.
            analyticsTracker.track("error_occured_while_loading_filters", MapsKt.mapOf(new Pair("event property", "Error")));
        }
    }

    /**
     * All three collaborators are required, and each null check fails fast before any field is
     * set.
     */
    public EditorAnalyticsTracker(ResultCallback screenTracker, EventTracker analyticsTracker,
                                  EditorConfig appConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenTracker, "screenTracker");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appConfig, "appConfig");
        this.screenTracker = screenTracker;
        this.analyticsTracker = analyticsTracker;
        this.appConfig = appConfig;
    }

    @Override
    public void deliver(Activity activity, String screenName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenName, "screenName");
        this.screenTracker.deliver(activity, screenName);
    }
}
