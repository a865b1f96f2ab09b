package app.billing;

/**
 * Gives the services built by AppDependencies access to it (AppInfoProvider reads its context).
 */
public final class AppHost {
    public final AppDependencies this$0;

    public AppHost(AppDependencies this$0) {
        this.this$0 = this$0;
    }
}
