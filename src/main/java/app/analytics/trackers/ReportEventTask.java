/*
 * Captures one event name and attribute map so that YandexMetrica.reportEvent can run later as a
 * Runnable. The map is held by reference, not copied.
 */
package app.analytics.trackers;

import com.yandex.metrica.YandexMetrica;

import java.util.Map;

public final class ReportEventTask implements Runnable {
   public final String eventName;
   public final Map attributes;

   public ReportEventTask(String eventName, Map attributes) {
      this.eventName = eventName;
      this.attributes = attributes;
   }

   @Override
   public final void run() {
      YandexMetrica.reportEvent(this.eventName, this.attributes);
   }
}
