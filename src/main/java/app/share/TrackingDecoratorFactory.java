/*
 * A no-argument function object. Each invoke asks the provider for its screen tracker and its
 * analytics tracker and wraps both in a new TrackingScreenTracker. The provider is queried on
 * every call, not at construction.
 */
package app.share;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.billing.callbacks.ResultCallback;
import app.analytics.api.EventTracker;
import app.share.events.TrackingScreenTracker;

public final class TrackingDecoratorFactory extends Lambda implements Function0 {
  public final TrackingProvider provider;

  public TrackingDecoratorFactory(TrackingProvider provider) {
    super(0);
    this.provider = provider;
  }

  @Override
  public Object invoke() {
    ResultCallback screenTracker = provider.screenTracker();
    EventTracker eventTracker = provider.analyticsTracker();
    return new TrackingScreenTracker(screenTracker, eventTracker);
  }
}
