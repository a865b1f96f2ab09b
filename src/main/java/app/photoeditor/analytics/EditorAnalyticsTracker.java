package app.photoeditor.analytics;

import android.app.Activity;

import app.analytics.api.EventTracker;
import app.analytics.api.TrackingMarker;
import app.billing.callbacks.ResultCallback;
import app.core.services.EditorConfig;

import java.util.Map;

/**
 * Editor analytics tracker that knows supported analytics events.
 */
public final class EditorAnalyticsTracker implements ResultCallback {

    public final EventTracker analyticsTracker;
    public final EditorConfig appConfig;
    public final ResultCallback screenTracker;

    /**
     * Maps each known marker type to an event name and properties. A marker of any other type is
     * ignored and nothing is sent.
     */
    public final void trackEvent(TrackingMarker event) {
        if (event instanceof EditorSwitchEvent) {
            String category = ((EditorSwitchEvent) event).category;

            EventTracker eventTracker = this.analyticsTracker;
            // Event names and property keys are matched as exact strings, including spaces and
            // capitals, so renaming one produces a different event.
            String title = "editor_switch";
            Map<String, String> props = g.k.a.e.e.s.f.a(new e.l_2("category", category));
            eventTracker.track(title, props);
        } else if (event instanceof InstrumentChosenEvent) {
            InstrumentChosenEvent instrumentChosenEvent = (InstrumentChosenEvent) event;

            String toolName = instrumentChosenEvent.toolName;
            boolean premium = instrumentChosenEvent.premium;

            Map<String, Object> props = g.k.a.e.e.s.f.a(new e.l_2<String, Object>("instrument", toolName));

            // The premium event name needs both the event's flag and appConfig.premiumEnabled.
            // With premium disabled in the config, premium tools are logged under the ordinary
            // action name.
            if (premium && this.appConfig.premiumEnabled) {
                analyticsTracker.track("choosed_premium_instrument", props);
            } else {
                analyticsTracker.track("action_choosed_instrument", props);
            }
        } else if (event instanceof ToolSetting) {
            String toolName = ((ToolSetting) event).getToolName();
            boolean premium = ((ToolSetting) event).getEnabled();

            Map<String, Object> props1 = e.w.l_2.a(new e.l_2<>("instrument", toolName ), new e.l_2<>("after_card", ((ToolSetting) event).getVisible() ));
            // The same two conditions pick the premium name here, and the instrument and
            // after_card properties are always both sent.
            if (premium && this.appConfig.premiumEnabled) {
                analyticsTracker.track("accepted_premium_instrument", props1);
            } else {
                analyticsTracker.track("action_accepted_instrument", props1);
            }
            }
            else if (event instanceof ToolOptions) {
            String toolName = ((ToolOptions) event).getEnabled();
            boolean premium = ((ToolOptions) event).getVisible();

            Map<String, Object> props1 = e.w.l_2.a(new e.l_2<>("instrument", toolName ), new e.l_2<>("after_card", ((ToolOptions) event).getToolName() ));
            if (premium && this.appConfig.premiumEnabled) {
                analyticsTracker.track("reverted_premium_instrument", props1);
            } else {
                analyticsTracker.track("action_reverted_instrument", props1);
            }
        }
        else if (event instanceof ShareTapEvent) {
            // These taps carry no data of their own, so only the event name differs between them.
            g.k.a.e.e.s.f.a(this.analyticsTracker, "editor_tap_share", null, 2, null);
        } else if (event instanceof UndoEvent) {
            g.k.a.e.e.s.f.a(this.analyticsTracker, "action_undo", null, 2, null);
        }
        else if (event instanceof RedoEvent) {
            g.k.a.e.e.s.f.a(this.analyticsTracker, "action_redo", null, 2, null);
        }
        else if (event instanceof BeforeAfterEvent) {
            g.k.a.e.e.s.f.a(this.analyticsTracker, "action_before_after", null, 2, null);
        }
        else if (event instanceof EditorBackTapEvent) {
            g.k.a.e.e.s.f.a(this.analyticsTracker, "editor_tap_back", null, 2, null);
        }
        else if (event instanceof PhotoCardChosenEvent) {
            String title = g.k.a.e.e.s.f.c(((PhotoCardChosenEvent) event).cardTitle);

            analyticsTracker.track("main_screen_card_photo_chosen", g.k.a.e.e.s.f.a(new e.l_2("card_title", title)));
        } else if (event instanceof PhotoCardSelectionCancelledEvent) {
            String title = ((PhotoCardSelectionCancelledEvent) event).cardTitle;
            analyticsTracker.track("main_screen_card_photo_selection_cancelled", g.k.a.e.e.s.f.a(new e.l_2("card_title", title)));
        }
        else if (event instanceof VideoGuideShownEvent) {
            String title = ((VideoGuideShownEvent) event).title;

            // The video guide events share the title property and differ only in their capitalised
            // names.
            analyticsTracker.track("Showed_videoguide", g.k.a.e.e.s.f.a(new e.l_2("title", title)));
        } else if (event instanceof VideoGuideStartedEvent) {
            String title = ((VideoGuideStartedEvent) event).title;
            analyticsTracker.track("Started_videoguide", g.k.a.e.e.s.f.a(new e.l_2("title", title)));
        }
        else if (event instanceof VideoGuideClosedEvent) {
            String title = ((VideoGuideClosedEvent) event).title;

            analyticsTracker.track("Closed_videoguide", g.k.a.e.e.s.f.a(new e.l_2("title", title)));
        }
        else if (event instanceof FaceGuideOpenedEvent) {
            g.k.a.e.e.s.f.a(this.analyticsTracker, "Opened_collection_face_guide", null, 2, null);
        } else if (event instanceof FaceGuideClosedEvent) {
            g.k.a.e.e.s.f.a(this.analyticsTracker, "Closed_collection_face_guide", null, 2, null);
        }
        else if (event instanceof OfferFiltersSeenEvent) {
            // The property key repeats the event name, and its value is always "editor".
            analyticsTracker.track("Seen offer filters", g.k.a.e.e.s.f.a(new e.l_2("Seen offer filters", "editor")));
        }
        else if (event instanceof GalleryAccessGrantedEvent) {
            // Gallery access updates a user property instead of tracking an event. The value is
            // the text "true" or "false", not a boolean.
            analyticsTracker.setUserProperties(g.k.a.e.e.s.f.a(new e.l_2("user_allowed_gallery_access", "true")));
        } else if (event instanceof GalleryAccessDeniedEvent) {
            analyticsTracker.setUserProperties(g.k.a.e.e.s.f.a(new e.l_2("user_allowed_gallery_access", "false")));
        }
        else if (event instanceof PhotoCountEvent) {
            // The count is sent as text, so 12 becomes "12".
            analyticsTracker.setUserProperties(g.k.a.e.e.s.f.a(new e.l_2("count_of_photos", String.valueOf( ((PhotoCountEvent) event).count))));
        }
        else if (event instanceof FacesDetectedEvent) {
            int faceCount =  ((FacesDetectedEvent) event).faceCount;

            // The face count stays an int, and the event is sent for any count, because this
            // method applies no threshold.
            analyticsTracker.track("few_faces_detected_on_photo", g.k.a.e.e.s.f.a(new e.l_2("count_of_face", faceCount)));
        }
        else if (event instanceof FiltersLoadErrorEvent) {
            // The property is always "Error", and no details of the failure are included.
            analyticsTracker.track("error_occured_while_loading_filters", g.k.a.e.e.s.f.a(new e.l_2("event property", "Error")));
        }
    }

    public EditorAnalyticsTracker(ResultCallback screenTracker, EventTracker analyticsTracker,
                                  EditorConfig appConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenTracker, "screenTracker");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appConfig, "appConfig");
        this.screenTracker = screenTracker;
        this.analyticsTracker = analyticsTracker;
        this.appConfig = appConfig;
    }

    /**
     * Screen reports go straight to screenTracker, and analyticsTracker plays no part in them.
     */
    @Override
    public void deliver(Activity activity, String screenName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenName, "screenName");
        this.screenTracker.deliver(activity, screenName);
    }
}
