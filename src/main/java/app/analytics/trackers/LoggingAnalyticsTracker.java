/*
 * Implements the tracker contract without sending data anywhere. track walks the attribute map in
 * its iteration order and joins key=value pairs inside brackets after the event name. For example,
 * "open" with {a=1, b=true} gives "open[a=1,b=true]", and an empty map gives "open[]". deliver and
 * setUserProperties only check that their arguments are non-null.
 */
package app.analytics.trackers;

import android.app.Activity;

import app.analytics.api.EventTracker;
import app.billing.callbacks.ResultCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Screen deliveries and user properties do nothing beyond the null checks; events are only
 * formatted into text.
 */
public final class LoggingAnalyticsTracker implements EventTracker, ResultCallback {
   @Override
   public void deliver(Activity activity, String screenName) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(screenName, "screenName");
   }

   @Override
   public void track(String eventName, Map<String, ? extends Object> attributes) {
      Intrinsics.checkNotNullParameter(eventName, "eventName");
      Intrinsics.checkNotNullParameter(attributes, "attributes");
      StringBuilder builder = new StringBuilder();
      builder.append(eventName);
      builder.append('[');
      // Sized to the map so that it holds exactly one formatted pair per attribute.
      Collection pairs = new ArrayList(attributes.size());
      Iterator iterator = attributes.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         StringBuilder pair = new StringBuilder();
         pair.append((String)entry.getKey());
         pair.append('=');
         // append(Object) writes each value with its toString and writes a null value as the text
         // "null".
         pair.append(entry.getValue());
         pairs.add(pair.toString());
      }

      // A limit of -1 means no truncation, so the "..." marker never appears. The prefix and
      // postfix are empty because the brackets are appended separately.
      builder.append(CollectionsKt.joinToString(pairs, ",", "", "", -1, "...", null));
      builder.append(']');
      // The formatted event text is built but not used.
      builder.toString();
   }

   @Override
   public void setUserProperties(Map<String, String> attributes) {
      Intrinsics.checkNotNullParameter(attributes, "attributes");
   }
}
