/*
 * Translates TrackingMarker instances into calls on the wrapped EventTracker. track maps fourteen
 * marker types to fixed event names, trackWithAttributes maps two mode markers to events carrying
 * a caller-supplied attribute map, and trackWithAttribute turns the editor mode marker into a user
 * property instead of an event. Each method ignores markers it does not list, so a marker sent to
 * the wrong method leaves no record.
 */
package app.share.ui.analytics;

import app.analytics.api.EventTracker;
import app.analytics.api.TrackingMarker;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class AnalyticsEventTracker {
  public final EventTracker tracker;

  public AnalyticsEventTracker(EventTracker eventTracker) {
    this.tracker = eventTracker;
  }

  public final void track(TrackingMarker trackingMarker) {
    EventTracker eventTracker;
    String name;
    // Every marker class here is final and unrelated to the others, so at most one branch can
    // match and the order of checks does not change the result.
    if (trackingMarker instanceof ShareInstagramEvent) {
      eventTracker = this.tracker;
      name = "share_instagram";
    } else if (trackingMarker instanceof ShareTwitterEvent) {
      eventTracker = this.tracker;
      name = "share_twitter";
    } else if (trackingMarker instanceof SaveToRollEvent) {
      eventTracker = this.tracker;
      name = "save_to_roll";
    } else if (trackingMarker instanceof ShareCustomEvent) {
      eventTracker = this.tracker;
      name = "share_custom";
    } else if (trackingMarker instanceof SettingsSubscriptionEvent) {
      eventTracker = this.tracker;
      name = "settings_tap_subscription";
    } else if (trackingMarker instanceof SettingsPrivacyEvent) {
      eventTracker = this.tracker;
      name = "settings_tap_privacy";
    } else if (trackingMarker instanceof SettingsTermsEvent) {
      eventTracker = this.tracker;
      name = "settings_tap_terms";
    } else if (trackingMarker instanceof SettingsSiteEvent) {
      eventTracker = this.tracker;
      name = "settings_tap_site";
    } else if (trackingMarker instanceof SettingsRateEvent) {
      eventTracker = this.tracker;
      name = "settings_tap_rate";
    } else if (trackingMarker instanceof SettingsModeSwitchEvent) {
      eventTracker = this.tracker;
      name = "mode_switch_pressed_in_settings";
    } else if (trackingMarker instanceof ChooseModeOpenedEvent) {
      eventTracker = this.tracker;
      name = "opened_choose_mode_view";
    } else if (trackingMarker instanceof AddPhotoEvent) {
      eventTracker = this.tracker;
      name = "Pressed Add Photo on Gift View";
    } else if (trackingMarker instanceof GiftOpenedEvent) {
      eventTracker = this.tracker;
      name = "Opened view Gift";
    } else if (trackingMarker instanceof CongratulationsOpenedEvent) {
      eventTracker = this.tracker;
      name = "Opened view Congratulations Gift";
    } else {
      // Any other marker, including EditorModeEvent, ModeSwitchedEvent and ModeAcceptedEvent,
      // returns without calling the tracker.
      return;
    }
    // A single call site serves every matched branch; only the event name differs between them.
    eventTracker.track(name);
  }

  public final void trackWithAttribute(TrackingMarker trackingMarker, String attr) {
    // Only EditorModeEvent is handled; attr becomes the value of the Editor mode user property,
    // and no event is emitted.
    if (trackingMarker instanceof EditorModeEvent) {
      this.tracker.setUserProperties(MapsKt.mapOf(new Pair<>("Editor mode", attr)));
    }
  }

  public final void trackWithAttributes(TrackingMarker trackingMarker, Map<String, ? extends Object> attrs) {
    EventTracker eventTracker;
    String name;
    // Only the two choose-mode markers are recognised; their attribute map is forwarded with the
    // event, and every other marker returns early.
    if (trackingMarker instanceof ModeSwitchedEvent) {
      eventTracker = this.tracker;
      name = "mode_switched_on_choose_mode";
    } else if (trackingMarker instanceof ModeAcceptedEvent) {
      eventTracker = this.tracker;
      name = "mode_accepted_on_choose_mode";
    } else {
      return;
    }
    eventTracker.track(name, attrs);
  }
}
