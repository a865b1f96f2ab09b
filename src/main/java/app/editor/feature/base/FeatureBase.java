/*
 * Abstract base for an editor tool. It keeps the router and tool type passed to the constructor,
 * and it declares the open, close, apply and forceClose steps that subclasses implement. The
 * static bridges put in a shared no-op callback when bit 0 of the mask is set, then dispatch to
 * the subclass's close or open. Each gating method either runs its block at once or hands a
 * callback to the subscription manager. On a negative answer that callback sends the router to the
 * subscription screen, passing the tool's analytics name unless the name is blank.
 */
package app.editor.feature.base;

import app.billing.SubscriptionsManagerImpl;
import app.core.util.FragmentExtensionsKt;
import app.editor.model.EditorModule;
import app.editor.model.EditorNavigatorImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public abstract class FeatureBase {
    /**
     * Public and writable both directly and through setSubscriptionEnabled. None of the gating
     * methods below reads it, since doIfEnabled takes its flag as an argument.
     */
    public boolean isSubscriptionEnabled;
    @org.jetbrains.annotations.NotNull()
    public final app.editor.model.EditorModule router;
    @org.jetbrains.annotations.NotNull()
    public final app.editor.model.ToolType tool;

    // Default-argument bridge for close(): bit 0 of mask replaces the callback with a no-op
    public static void closeWithDefault(FeatureBase feature, Function0 callback, int mask, Object handler) {
        // Any non-null handler is rejected, so the bridge serves only plain calls, never super
        // calls.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
        }
        // Example: mask 0 passes the given callback through, while mask 1, or any odd mask, drops
        // it and uses NoOpCloseAction.INSTANCE.
        feature.close((mask & 1) != 0 ? NoOpCloseAction.INSTANCE : callback);
    }

    /** closeWithDefault under the name Kotlin gives the bridge, as the double exposure's Java steps call it. */
    public static void close$default(FeatureBase feature, Function0 callback, int mask, Object handler) {
        closeWithDefault(feature, callback, mask, handler);
    }

    // Default-argument bridge for open(): bit 0 of mask replaces the callback with a no-op
    /** close with its default callback, as the Kotlin tools call it. */
    public final void close() {
        // Reuses the shared singleton rather than building a new no-op on each call.
        close(NoOpCloseAction.INSTANCE);
    }

    public static void openWithDefault(FeatureBase feature, Function0 callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: open");
        }
        // Uses the same bit test as the close bridge: an odd mask ignores the callback and passes
        // NoOpOpenAction.INSTANCE.
        feature.open((mask & 1) != 0 ? NoOpOpenAction.INSTANCE : callback);
    }
    
    public abstract void apply(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback);
    
    public abstract void close(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback);

    public abstract void open(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback);

    public abstract void forceClose(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback);
    
    /**
     * The callback receives a String and a FeatureResult, and each subclass decides what they
     * carry.
     */
    public abstract void applyFeature(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2<? super java.lang.String, ? super app.editor.feature.base.FeatureResult, kotlin.Unit> callback);
    
    // Does nothing by default; subclasses may react to a picked photo
    public void photoPicked(@org.jetbrains.annotations.NotNull()
    android.graphics.Bitmap bitmap) {
    }
    
    public void setSubscriptionEnabled(boolean subscriptionEnabled) {
        this.isSubscriptionEnabled = subscriptionEnabled;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final app.editor.model.EditorModule getRouter() {
        return router;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final app.editor.model.ToolType getTool() {
        return tool;
    }
    
    public final void doIfSubscribed(@org.jetbrains.annotations.NotNull()
    app.billing.commands.CommandTag subscriptionsManager, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        // Only premium tools are checked. For any other tool the block runs right away on the
        // calling thread, while for a premium one it runs later, if at all, from the manager's
        // callback.
        if (tool.isPremium()) {
            // Runs the block when subscribed, otherwise routes to the subscription screen
            final class SubscribedCallback extends Lambda implements Function1 {
                public SubscribedCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object isSubscribed) {
                    // The answer arrives as an Object and is unboxed directly, so it must be a
                    // non-null Boolean.
                    if ((Boolean) isSubscribed) {
                        block.invoke();
                    } else if (StringsKt.isBlank((CharSequence) getTool().name())) {
                        ((EditorNavigatorImpl) getRouter()).openSubscription();
                    } else {
                        EditorModule editorRouter = getRouter();
                        // The analytics name is derived from the tool's name and handed to the
                        // subscription screen as its source.
                        String source = FragmentExtensionsKt.toAnalyticsName(getTool().name());
                        ((EditorNavigatorImpl) editorRouter).openSubscription(source);
                    }
                    return Unit.INSTANCE;
                }
            }
            // subscriptionsManager is cast to SubscriptionsManagerImpl, and getRouter() to
            // EditorNavigatorImpl inside the callback, so callers must pass those implementations
            // or a ClassCastException follows.
            SubscribedCallback subscribedCallback = new SubscribedCallback();
            ((SubscriptionsManagerImpl) subscriptionsManager).checkSubscription(subscribedCallback);
        } else {
            block.invoke();
        }
    }
    
    public final void doIfEnabled(boolean subscriptionEnabled, @org.jetbrains.annotations.NotNull()
    app.billing.commands.CommandTag subscriptionsManager, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        // Gated on the caller's flag instead of tool.isPremium(). With false the block runs at
        // once with no check, even for a premium tool.
        if (subscriptionEnabled) {
            // Runs the block when subscribed, otherwise routes to the subscription screen
            final class FlagSubscribedCallback extends Lambda implements Function1 {
                public FlagSubscribedCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object isSubscribed) {
                    if ((Boolean) isSubscribed) {
                        block.invoke();
                    } else if (StringsKt.isBlank((CharSequence) getTool().name())) {
                        ((EditorNavigatorImpl) getRouter()).openSubscription();
                    } else {
                        EditorModule editorRouter = getRouter();
                        String source = FragmentExtensionsKt.toAnalyticsName(getTool().name());
                        ((EditorNavigatorImpl) editorRouter).openSubscription(source);
                    }
                    return Unit.INSTANCE;
                }
            }
            FlagSubscribedCallback subscribedCallback = new FlagSubscribedCallback();
            ((SubscriptionsManagerImpl) subscriptionsManager).checkSubscription(subscribedCallback);
        } else {
            block.invoke();
        }
    }
    
    public final boolean isSubscriptionEnabled() {
        return isSubscriptionEnabled;
    }
    
    public final void underSubscription(@org.jetbrains.annotations.NotNull()
    app.editor.model.ToolType tool, @org.jetbrains.annotations.NotNull()
    app.billing.commands.CommandTag subscriptionsManager, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        // Tests the tool argument, not this feature's own tool, and the callback below also uses
        // that argument's name when it opens the subscription screen.
        if (tool.isPremium()) {
            // Runs the block when subscribed, otherwise routes to the subscription screen for the given tool
            final class ToolSubscribedCallback extends Lambda implements Function1 {
                public ToolSubscribedCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object isSubscribed) {
                    if ((Boolean) isSubscribed) {
                        block.invoke();
                    } else if (StringsKt.isBlank((CharSequence) tool.name())) {
                        ((EditorNavigatorImpl) getRouter()).openSubscription();
                    } else {
                        EditorModule editorRouter = getRouter();
                        String source = FragmentExtensionsKt.toAnalyticsName(tool.name());
                        ((EditorNavigatorImpl) editorRouter).openSubscription(source);
                    }
                    return Unit.INSTANCE;
                }
            }
            ToolSubscribedCallback subscribedCallback = new ToolSubscribedCallback();
            ((SubscriptionsManagerImpl) subscriptionsManager).checkSubscription(subscribedCallback);
        } else {
            block.invoke();
        }
    }
    
    /**
     * Both references are final and set only here, and subclasses read them through getRouter and
     * getTool.
     */
    public FeatureBase(@org.jetbrains.annotations.NotNull()
    app.editor.model.EditorModule router, @org.jetbrains.annotations.NotNull()
    app.editor.model.ToolType tool) {
        super();
        this.router = router;
        this.tool = tool;
    }
}
