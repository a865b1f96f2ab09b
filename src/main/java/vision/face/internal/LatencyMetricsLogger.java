/*
 * Limits log traffic per r5 event type through lastSentTimes, which both paths share. logEvent
 * sends an event at once, and recordSample stores long samples per key and flushes one summary per
 * key when allowed. Either path blocks the other for the same type until the cooldown passes.
 * sendLog fills in the app info on an executor, then hands the bytes from ProtoLogBytes to sender.
 */
package vision.face.internal;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import vision.face.internal.b;
import vision.face.internal.l7;
import vision.face.internal.o0;
import vision.face.internal.p7;
import vision.face.internal.q0;
import vision.face.internal.r0;
import vision.face.internal.r5;
import vision.face.internal.s5;
import vision.face.internal.s_2;
import vision.face.internal.v;
import vision.face.internal.w;
import vision.face.internal.x6;
import vision.face.internal.y4;
import vision.face.internal.y6;
import vision.face.internal.z4;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Sends log events, at most one per event type within LOG_COOLDOWN_SECONDS. An event that comes
 * again within that time is dropped; recorded samples are kept and sent as a summary later.
 */
public final class LatencyMetricsLogger {
  /**
   * Time period in seconds during which only one log is allowed per event type.
   */
  private static final long LOG_COOLDOWN_SECONDS = 30;
  /**
   * Built once by getLanguages and reused afterwards; reads and writes happen under the class
   * lock.
   */
  public static v<String> cachedLanguages;
  public final String packageName;
  public final String appVersion;
  public final l7 sender;
  public final g.k.e.a.d.l_2 dataSource;
  /**
   * Started in the constructor; sendLog uses its result once d() reports it done, and otherwise
   * computes the same value on the spot.
   */
  public final g.k.a.e.n.j<String> modelNameTask;
  public final String modelName;
  public final g.k.a.e.n.j<String> languageTask;
  /**
   * elapsedRealtime millis of the last send for each type; a missing entry means nothing has been
   * sent yet.
   */
  public final Map<r5, Long> lastSentTimes = new HashMap<>();
  /**
   * Samples per type still waiting for a flush; the entry is removed once its summaries are sent.
   */
  public final Map<r5, w<Object, Long>> samplesByKey = new HashMap<>();

  public LatencyMetricsLogger(Context context, g.k.e.a.d.l_2 dataSource, l7 sender, String modelName, byte[] bytes) {
    this.packageName = context.getPackageName();
    this.appVersion = g.k.e.a.d.c.a(context);
    this.dataSource = dataSource;
    this.sender = sender;
    this.modelName = modelName;
    this.modelNameTask = g.k.e.a.d.g_2.a().a(new ModelNameCallable(modelName));
    this.languageTask = g.k.e.a.d.g_2.a().a(dataSource::a);
  }

  /**
   * Log immediately.
   */
  public final void logEvent(g.k.e.b.b.f.c event, r5 eventType) {
    // elapsedRealtime is monotonic, so wall-clock changes do not shorten or stretch the cooldown.
    long timestamp = SystemClock.elapsedRealtime();
    if (!shouldLog(eventType, timestamp)) {
      return;
    }
    // The time is stored before the asynchronous send, so a second call within the cooldown is
    // dropped even while the first send is still pending.
    lastSentTimes.put(eventType, timestamp);
    ProtoLogBytes logEvent = event.a.a(event.b, event.c, event.d, event.e, event.f);
    sendLog(logEvent, eventType);
  }

  /**
   * Save samples for logging in batch
   */
  public final <K> void recordSample(K key, long value, r5 eventType, g.k.e.b.b.f.d<K> extractor) {
    // Creates the type's multimap the first time a sample of that type arrives.
    if (!samplesByKey.containsKey(eventType)) {
      samplesByKey.put(eventType, new ArrayListMultimap<>());
    }
    w<Object, Long> keyedSamples = samplesByKey.get(eventType);
    Long sample = value;
    b multimap = (b) keyedSamples;
    // Appends to the backing map c directly; d tracks the total value count and rises only when an
    // add succeeds.
    Collection existing = (Collection) multimap.c.get(key);
    if (existing == null) {
      Collection created = multimap.c();
      if (!created.add(sample)) {
        throw new AssertionError("New Collection violated the Collection spec");
      }
      multimap.d++;
      multimap.c.put(key, created);
    } else if (existing.add(sample)) {
      multimap.d++;
    }
    long timestamp = SystemClock.elapsedRealtime();
    // When the cooldown blocks the flush, the sample stays stored and is included in a later
    // flush.
    if (!shouldLog(eventType, timestamp)) {
      return;
    }
    lastSentTimes.put(eventType, timestamp);
    for (Object k : ((AbstractMultimap) keyedSamples).keySet()) {
      b listMultimap = (AbstractListMultimap) keyedSamples;
      Collection stored = (Collection) listMultimap.c.get(k);
      if (stored == null) {
        stored = listMultimap.c();
      }
      // Gets the key's samples as a List through a, sorted next so percentile can index by rank.
      List<Long> values = (List) listMultimap.a(k, stored);
      Collections.sort(values);
      y4 summaryBuilder = new y4();
      long sum = 0;
      for (long l : values) {
        sum += l;
      }
      // Integer division truncates the mean: samples 1, 2, 4 sum to 7 and give 2. An empty list
      // would throw ArithmeticException here.
      summaryBuilder.c = sum / values.size();
      // For sorted [10, 20, 30, 40] this gives max 40, p75 30, p50 20, p25 10 and min 10.
      summaryBuilder.a = percentile(values, 100);
      summaryBuilder.f = percentile(values, 75);
      summaryBuilder.e = percentile(values, 50);
      summaryBuilder.d = percentile(values, 25);
      summaryBuilder.b = percentile(values, 0);
      z4 summary = new z4(summaryBuilder);
      Collection storedAgain = (Collection) listMultimap.c.get(k);
      if (storedAgain == null) {
        storedAgain = listMultimap.c();
      }
      // The number of samples for this key, sent alongside the summary.
      int size = ((List) listMultimap.a(k, storedAgain)).size();
      g.k.e.b.b.f.e_2 dataType = extractor.a;
      q0 metricKey = (q0) k;
      s5 logEvent = new s5();
      logEvent.c = dataType.i.a(Boolean.valueOf(false));
      o0 metricBuilder = new o0();
      metricBuilder.b = size;
      metricBuilder.a = metricKey;
      metricBuilder.c = summary;
      logEvent.e = new r0(metricBuilder);
      ProtoLogBytes protoLogBytes = new ProtoLogBytes(logEvent);
      sendLog(protoLogBytes, eventType);
    }
    // Drops every key of the type, so the next cooldown window starts with no samples.
    samplesByKey.remove(eventType);
  }

  /**
   * Maps each system locale through g.k.e.a.d.c.a into an s_2 builder and freezes it as a v.
   * static synchronized lets concurrent first calls build the list only once.
   */
  public static synchronized v<String> getLanguages() {
    if (cachedLanguages != null) {
      return cachedLanguages;
    }
    h.h.i.b locales =
        h.b.k.p_2.j.a(Resources.getSystem().getConfiguration());
    s_2 languages = new s_2<>();
    for (int i = 0; i < locales.a_5.size(); i++) {
      languages.a(g.k.e.a.d.c.a(locales.a(i)));
    }
    languages.c = true;
    cachedLanguages = v.b(languages.a, languages.b);
    return cachedLanguages;
  }

  /**
   * Nearest rank on a list already sorted ascending: index is ceil(n × p / 100) − 1, clamped at 0.
   * For n = 5 and p = 50, ceil(2.5) = 3 gives index 2. An empty list throws from get.
   */
  public static long percentile(List<Long> values, double percentile) {
    int i = (int) Math.ceil(values.size() * (percentile / 100));
    i = Math.max(i - 1, 0);
    return values.get(i);
  }

  public final void sendLog(ProtoLogBytes event, r5 eventType) {
    // Runs on the g.k.e.a.d.g_2.b() executor, so the caller does not wait for encoding or sending.
    g.k.e.a.d.g_2.b().execute(() -> {
      s5 logEvent = event.event;
      logEvent.b = eventType;
      y6 previousInfo = logEvent.a().a();
      String modelTypeOnDevice;
      // Keeps the d value of any earlier app info when p7.a rejects it not; otherwise falls back
      // to "NA".
      if (previousInfo != null && !p7.a(previousInfo.d)) {
        modelTypeOnDevice = previousInfo.d;
        h.b.k.p_2.j.c((Object) modelTypeOnDevice);
      } else {
        // unknown
        modelTypeOnDevice = "NA";
      }
      x6 appInfoBuilder = new x6();
      appInfoBuilder.a = packageName;
      appInfoBuilder.b = appVersion;
      appInfoBuilder.e = LatencyMetricsLogger.getLanguages();
      // g and h both get this same true value.
      Boolean enabled = appInfoBuilder.g = true;
      appInfoBuilder.d = modelTypeOnDevice;
      appInfoBuilder.c = modelNameTask.d()
          ? modelNameTask.b()
          : g.k.a.e.e.p.m_2.c.a(modelName);
      appInfoBuilder.f = languageTask.d() ? languageTask.b() : dataSource.a();
      appInfoBuilder.h = enabled;
      appInfoBuilder.i = 10;
      y6 appInfo = new y6(appInfoBuilder);
      // Replaces the event's earlier app info with the one built above, before encoding.
      event.event.a = appInfo;
      sender.a_5.get().a(g.k.a.b.c.a(event.toBytes()));
    });
  }

  /**
   * True when the type was never sent. Otherwise the gap must be strictly over 30000 ms: last 1000
   * and now 31000 gives false, while now 31001 gives true.
   */
  public final boolean shouldLog(r5 eventType, long now) {
    if (lastSentTimes.get(eventType) == null) {
      return true;
    }
    long timeSinceLastSent = now - lastSentTimes.get(eventType);
    return timeSinceLastSent > TimeUnit.SECONDS.toMillis(LOG_COOLDOWN_SECONDS);
  }
}
