/*
 * Each invoke builds a new EditorAnalyticsTracker from three sources: the analytics supplied by
 * the host's analytics module, the tracker of the host's component, and the app info.
 */
package app.editor.model;

import app.billing.AppInfoProvider;
import app.photoeditor.analytics.EditorAnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LayerRepositoryFactory extends Lambda implements Function0 {

    public final AppConfigHolder host;

    @Override
    public Object invoke() {
        // The host's app info provider is cast to AppInfoProvider; if it is some other type, this
        // cast throws ClassCastException.
        return new EditorAnalyticsTracker(this.host.analyticsModule.provideAnalytics(), AppConfigHolder.getComponent(this.host).getAnalyticsTracker(), ((AppInfoProvider) this.host.getAppInfoProvider()).getAppInfo());
    }

    public LayerRepositoryFactory(AppConfigHolder host) {
        super(0);
        this.host = host;
    }
}
