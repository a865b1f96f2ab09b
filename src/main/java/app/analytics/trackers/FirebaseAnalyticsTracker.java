/*
 * Forwards screen views and events to the FirebaseAnalytics instance given at construction.
 * deliver hands the activity and screen name to setCurrentScreen with a null screen-class
 * argument. track rebuilds the attribute map as a Bundle, filtering values by their runtime type,
 * then logs it in one logEvent call. The Crashlytics argument is null-checked but not kept in any
 * field.
 */
package app.analytics.trackers;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.api.EventTracker;
import app.billing.callbacks.ResultCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import androidx.core.os.BundleKt;

import java.util.Iterator;
import java.util.Map;

/**
 * Screens and events go to FirebaseAnalytics; user properties stop after the null check.
 */
public final class FirebaseAnalyticsTracker implements EventTracker, ResultCallback {
   /**
    * Set once in the constructor and shared by deliver and track.
    */
   public final FirebaseAnalytics firebaseAnalytics;

   public FirebaseAnalyticsTracker(FirebaseAnalytics firebaseAnalytics, FirebaseCrashlytics crashlytics) {
      Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
      Intrinsics.checkNotNullParameter(crashlytics, "crashlytics");
      this.firebaseAnalytics = firebaseAnalytics;
   }

   @Override
   public void deliver(Activity activity, String screenName) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(screenName, "screenName");
      this.firebaseAnalytics.setCurrentScreen(activity, screenName, (String)null);
   }

   @Override
   public void setUserProperties(Map<String, String> attributes) {
      Intrinsics.checkNotNullParameter(attributes, "attributes");
   }

   @Override
   public void track(String eventName, Map<String, ? extends Object> attributes) {
      Intrinsics.checkNotNullParameter(eventName, "eventName");
      Intrinsics.checkNotNullParameter(attributes, "attributes");
      // Starts as an empty Bundle because bundleOf gets no pairs; entries are added one by one in
      // the loop below.
      Bundle bundle = BundleKt.bundleOf(new Pair[0]);
      Iterator iterator = attributes.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String key = (String)entry.getKey();
         Object value = entry.getValue();
         // Only String, Integer, Boolean, Float and Double values are copied. Other types,
         // including Long, and null values are skipped without an error. For example, {"count"=5L,
         // "name"="a"} yields a Bundle holding only name.
         if (value instanceof String) {
            bundle.putString(key, (String)value);
         } else if (value instanceof Integer) {
            bundle.putInt(key, ((Number)value).intValue());
         } else if (value instanceof Boolean) {
            bundle.putBoolean(key, ((Boolean)value).booleanValue());
         } else if (value instanceof Float) {
            bundle.putFloat(key, ((Number)value).floatValue());
         } else if (value instanceof Double) {
            bundle.putDouble(key, ((Number)value).doubleValue());
         }
      }

      // Logged even when every attribute was filtered out, in which case the Bundle is empty.
      this.firebaseAnalytics.logEvent(eventName, bundle);
   }
}
