/*
 * Zero-argument function that, on each invoke, wraps the held ComponentHost's tracker and screen
 * in a new ScreenTrackerDecorator, reading both again on every call.
 */
package app.gallery;

import app.analytics.tracking.wrapper.ScreenTrackerDecorator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderFactory extends Lambda implements Function0 {
    public final ComponentHost provider;

    public ProviderFactory(final ComponentHost provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        return new ScreenTrackerDecorator(this.provider.getTracker(), this.provider.getScreen());
    }
}
