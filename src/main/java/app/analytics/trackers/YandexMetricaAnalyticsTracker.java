/*
 * Reports events and user profile attributes to YandexMetrica, holding events back during a
 * startup window. The constructor creates a queue and posts a flush to a Handler 6000 ms later.
 * Until that flush runs, track appends ReportEventTask objects instead of reporting. The flush
 * sets the queue field to null before replaying the tasks, so a null field is what switches track
 * to direct reporting.
 */
package app.analytics.trackers;

import android.app.Activity;
import android.os.Handler;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import app.analytics.api.EventTracker;
import app.billing.callbacks.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class YandexMetricaAnalyticsTracker implements EventTracker, ResultCallback {
   /**
    * Non-null while events are being buffered and null after the flush. Nothing sets it back to a
    * list once it is null.
    */
   public List<Runnable> eventsQueue;
   public final Handler handler;

   public YandexMetricaAnalyticsTracker() {
      List<Runnable> queue = new ArrayList<>();
      this.eventsQueue = queue;
      // The no-argument Handler binds to the calling thread's Looper, so the constructor must run
      // on a Looper thread, and the flush runs on that thread.
      this.handler = new Handler();
      // Events tracked during the first seconds are queued and sent afterwards.
      this.handler.postDelayed(new Runnable() {
         @Override
         public final void run() {
            YandexMetricaAnalyticsTracker tracker = YandexMetricaAnalyticsTracker.this;
            List<Runnable> pending = tracker.eventsQueue;
            if (pending != null) {
               // Cleared before the tasks run, so a track call made during the replay reports
               // directly instead of adding to the list being iterated.
               tracker.eventsQueue = null;
               Iterator<Runnable> iterator = pending.iterator();
               while (iterator.hasNext()) {
                  iterator.next().run();
               }
               pending.clear();
            }
         }
      }, 6000L);
   }

   @Override
   public void deliver(Activity activity, String screenName) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(screenName, "screenName");
   }

   @Override
   public void setUserProperties(Map<String, String> attributes) {
      Intrinsics.checkNotNullParameter(attributes, "attributes");
      UserProfile.Builder profile = UserProfile.newBuilder();
      Iterator iterator = attributes.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String key = (String)entry.getKey();
         // Each entry becomes a custom string attribute; for example, {plan=pro} applies the
         // attribute "plan" with the value "pro".
         profile.apply(Attribute.customString(key).withValue((String)entry.getValue()));
      }

      // One profile report per call, sent even when the map is empty.
      YandexMetrica.reportUserProfile(profile.build());
   }

   @Override
   public void track(String eventName, Map<String, ? extends Object> attributes) {
      Intrinsics.checkNotNullParameter(eventName, "eventName");
      Intrinsics.checkNotNullParameter(attributes, "attributes");
      List<Runnable> queue = this.eventsQueue;
      if (queue != null) {
         // The map is kept by reference, so changes the caller makes before the flush appear in
         // the delayed report.
         queue.add(new ReportEventTask(eventName, attributes));
      } else {
         YandexMetrica.reportEvent(eventName, (Map)attributes);
      }

   }
}
