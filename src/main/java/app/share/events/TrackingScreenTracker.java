/*
 * Wraps a ResultCallback and adds share-screen analytics. deliver rejects null arguments, then
 * passes both straight to the wrapped screen tracker. trackEvent turns each known marker type into
 * one call on the EventTracker with a fixed event name, and only the notification marker adds
 * properties.
 */
package app.share.events;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

import app.billing.callbacks.ResultCallback;
import app.analytics.api.EventTracker;
import app.analytics.api.TrackingMarker;

public final class TrackingScreenTracker implements ResultCallback {
  public final ResultCallback screenTracker;
  public final EventTracker analyticsTracker;

  /**
   * Types are tested in order and the first match wins. A null or unlisted marker matches nothing,
   * so the call records nothing and raises no error.
   */
  public final void trackEvent(TrackingMarker event) {
    EventTracker tracker;
    String eventName;
    if (event instanceof ShareInstagramEvent) {
      tracker = this.analyticsTracker;
      eventName = "share_instagram";
      tracker.track(eventName);
    } else if (event instanceof ShareTwitterEvent) {
      tracker = this.analyticsTracker;
      eventName = "share_twitter";
      tracker.track(eventName);
    } else if (event instanceof SaveToRollEvent) {
      tracker = this.analyticsTracker;
      eventName = "save_to_roll";
      tracker.track(eventName);
    } else if (event instanceof ShareCustomEvent) {
      tracker = this.analyticsTracker;
      eventName = "share_custom";
      tracker.track(eventName);
    } else if (event instanceof BackToGalleryEvent) {
      tracker = this.analyticsTracker;
      eventName = "Pressed Back to Gallery on Share Screen";
      tracker.track(eventName);
    } else if (event instanceof NotificationShownEvent) {
      EventTracker notificationTracker = this.analyticsTracker;
      String notificationEventName = "Notification Showed";
      // Example: new NotificationShownEvent(3) is tracked as "Notification Showed" with the single
      // property count_of_photos = 3, the int boxed to an Integer.
      Pair countPair = new Pair("count_of_photos", ((NotificationShownEvent) event).count);
      Map properties = MapsKt.mapOf(countPair);
      notificationTracker.track(notificationEventName, properties);
    }
  }

  @Override
  public void deliver(Activity activity, String screenName) {
    // Both checks throw, naming the parameter, before anything reaches the wrapped tracker.
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(screenName, "screenName");
    this.screenTracker.deliver(activity, screenName);
  }

  public TrackingScreenTracker(ResultCallback screenTracker, EventTracker analyticsTracker) {
    super();
    this.screenTracker = screenTracker;
    this.analyticsTracker = analyticsTracker;
  }
}
