package app.editor.feature.base;

import app.billing.SubscriptionsManagerImpl;
import app.editor.model.EditorModule;
import app.editor.model.EditorNavigatorImpl;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

@Metadata(bv = {1, 0, 3}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\b\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0018\u0010\u0010\u001a\u00020\u00112\u000e\b\u0002\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H\u0016J$\u0010\u0014\u001a\u00020\u00112\u001a\b\u0002\u0010\u0012\u001a\u0014\u0012\u0004\u0012\u00020\u0016\u0012\u0004\u0012\u00020\u0017\u0012\u0004\u0012\u00020\u00110\u0015H\u0016J\u0018\u0010\u0018\u001a\u00020\u00112\u000e\b\u0002\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H&J\u001e\u0010\u0019\u001a\u00020\u00112\u0006\u0010\u001a\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H\u0004J&\u0010\u0019\u001a\u00020\u00112\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u001a\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H\u0004J&\u0010\u0019\u001a\u00020\u00112\u0006\u0010\u001d\u001a\u00020\b2\u0006\u0010\u001a\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H\u0004J\u0018\u0010\u001e\u001a\u00020\u00112\u000e\b\u0002\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H&J\u0018\u0010\u001f\u001a\u00020\u00112\u000e\b\u0002\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u0013H&J\u0010\u0010 \u001a\u00020\u00112\u0006\u0010!\u001a\u00020\"H\u0016J\u0010\u0010#\u001a\u00020\u00112\u0006\u0010$\u001a\u00020\bH\u0016R\u001a\u0010\u0007\u001a\u00020\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\t\"\u0004\b\n\u0010\u000bR\u0014\u0010\u0002\u001a\u00020\u0003X\u0084\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000f\u00a8\u0006%", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/base/Feature;", "", "router", "Lcom/norrebex/gradient/photo/editor/model/EditorRouter;", "tool", "Lcom/norrebex/gradient/photo/editor/model/Tools;", "(Lcom/norrebex/gradient/photo/editor/model/EditorRouter;Lcom/norrebex/gradient/photo/editor/model/Tools;)V", "isSubscriptionEnabled", "", "()Z", "setSubscriptionEnabled", "(Z)V", "getRouter", "()Lcom/norrebex/gradient/photo/editor/model/EditorRouter;", "getTool", "()Lcom/norrebex/gradient/photo/editor/model/Tools;", "apply", "", "callback", "Lkotlin/Function0;", "applyFeature", "Lkotlin/Function2;", "", "Lcom/norrebex/gradient/photo/editor/feature/base/FeatureResult;", "close", "doIfSubscribed", "subscriptionsManager", "Lcom/norrebex/gradient/photo/android/core/model/SubscriptionsManager;", "block", "underSubscription", "forceClose", "open", "photoPicked", "bitmap", "Landroid/graphics/Bitmap;", "updateSubscriptionStatus", "subscriptionEnabled", "editor_release"}, k = 1, mv = {1, 4, 0})
public abstract class FeatureBase {
    public boolean isSubscriptionEnabled;
    @org.jetbrains.annotations.NotNull()
    public final app.editor.model.EditorModule router;
    @org.jetbrains.annotations.NotNull()
    public final app.editor.model.ToolType tool;

    // Default-argument bridge for close(): bit 0 of mask replaces the callback with a no-op
    public static void closeWithDefault(FeatureBase feature, Function0 callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
        }
        feature.close((mask & 1) != 0 ? NoOpCloseAction.INSTANCE : callback);
    }

    // Default-argument bridge for open(): bit 0 of mask replaces the callback with a no-op
    public static void openWithDefault(FeatureBase feature, Function0 callback, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: open");
        }
        feature.open((mask & 1) != 0 ? NoOpOpenAction.INSTANCE : callback);
    }
    
    public abstract void apply(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback);
    
    public abstract void close(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback);

    public abstract void open(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> callback);
    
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
        if (tool.isPremium()) {
            // Runs the block when subscribed, otherwise routes to the subscription screen
            final class SubscribedCallback extends Lambda implements Function1 {
                public SubscribedCallback() {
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
                        String source = g.k.a.e.e.s.f.c(getTool().name());
                        ((EditorNavigatorImpl) editorRouter).openSubscription(source);
                    }
                    return Unit.INSTANCE;
                }
            }
            SubscribedCallback subscribedCallback = new SubscribedCallback();
            ((SubscriptionsManagerImpl) subscriptionsManager).checkSubscription(subscribedCallback);
        } else {
            block.invoke();
        }
    }
    
    public final void doIfEnabled(boolean subscriptionEnabled, @org.jetbrains.annotations.NotNull()
    app.billing.commands.CommandTag subscriptionsManager, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> block) {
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
                        String source = g.k.a.e.e.s.f.c(getTool().name());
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
                        String source = g.k.a.e.e.s.f.c(tool.name());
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
    
    public FeatureBase(@org.jetbrains.annotations.NotNull()
    app.editor.model.EditorModule router, @org.jetbrains.annotations.NotNull()
    app.editor.model.ToolType tool) {
        super();
        this.router = router;
        this.tool = tool;
    }
}
