/*
 * Supplies a fresh AnalyticsEventTracker on every invoke, wrapping the tracker that the held
 * AnimationHost returns at call time rather than at construction.
 */
package app.share.ui;

import app.share.ui.analytics.AnalyticsEventTracker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnalyticsTrackerProvider extends Lambda<AnalyticsEventTracker> implements Function0<AnalyticsEventTracker> {
  public final AnimationHost source;

  public AnalyticsTrackerProvider(AnimationHost source) {
    super(0);
    this.source = source;
  }

  @Override
  public AnalyticsEventTracker invoke() {
    return new AnalyticsEventTracker(source.getTracker());
  }
}
