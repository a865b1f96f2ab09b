/*
 * Feeds editor events to EditorAnalyticsTracker with a recording EventTracker and checks the exact
 * text of each call, built from the event name and the parameter map's toString. The fourth
 * EditorConfig argument, the premium flag, is the one input that differs between tracker
 * instances.
 */
package app.photoeditor.analytics;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.analytics.api.EventTracker;
import app.core.services.EditorConfig;

/** The editor's tool and save events as the analytics services receive them. */
public class EditorAnalyticsTrackerTest {
    /**
     * Each tracker call becomes one line here, so the key order of a parameter map shows up in the
     * expected text.
     */
    private final List<String> sent = new ArrayList<>();

    private EditorAnalyticsTracker tracker(boolean premiumEnabled) {
        EventTracker recorder = new EventTracker() {
            public void track(String name, Map<String, ?> params) { sent.add(name + " " + params); }
            public void setUserProperties(Map<String, String> properties) { sent.add("user " + properties); }
        };
        // The first argument is a no-op that takes an activity and a name, which leaves the
        // recorder's output as the one thing observed.
        return new EditorAnalyticsTracker((activity, name) -> { }, recorder, new EditorConfig("app", "dir", false, premiumEnabled));
    }

    @Test
    public void anAppliedPremiumToolIsLoggedAsPremiumWithItsEntryCardFlag() {
        tracker(true).trackEvent(new ToolSetting("skin_smooth", true, false));
        // The expected map lists instrument before after_card, so this check also depends on the
        // order in which the tracker fills the map.
        assertEquals("accepted_premium_instrument {instrument=skin_smooth, after_card=false}", sent.get(0));
    }

    @Test
    public void aCancelledPremiumToolIsLoggedAsOrdinaryWhenPremiumIsOff() {
        tracker(false).trackEvent(new ToolOptions("crop", true, false));
        // With premium off, cancelling a premium-flagged tool is reported under the
        // reverted-action name.
        assertEquals("action_reverted_instrument {instrument=crop, after_card=false}", sent.get(0));
    }

    @Test
    public void theSavedPhotoCountBecomesATextUserProperty() {
        tracker(true).trackEvent(new PhotoCountEvent(12));
        // The count 12 arrives as a user property map of strings rather than as an event.
        assertEquals("user {count_of_photos=12}", sent.get(0));
    }
}
