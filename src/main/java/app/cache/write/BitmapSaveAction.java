/*
 * Pairs a bitmap with the PackManager.FetchImageCallback that produced it, so that invoking this
 * action passes a CacheInvokeSuspend to s0.a along with the callback's scope and main context.
 */
package app.cache.write;

import android.graphics.Bitmap;

import kotlin.Unit;
import e.a.a.a.x0.m.s0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.billing.DispatcherHolder;

/**
 * Zero-argument action that holds a fetched bitmap and always returns Unit.INSTANCE.
 */
public final class BitmapSaveAction extends Lambda implements Function0 {

    public final PackManager.FetchImageCallback parent;

    public final Bitmap bitmap;

    @Override
    public Object invoke() {
        PackManager.FetchImageCallback callback = this.parent;

        // The CacheInvokeSuspend is built from this action itself, which is how it reaches both
        // bitmap and parent.
        s0.a(callback.scope, callback.mainContext, null, new CacheInvokeSuspend(this, null), 2, null);

        return Unit.INSTANCE;
    }

    public BitmapSaveAction(PackManager.FetchImageCallback parent, Bitmap bitmap) {
        // An arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.parent = parent;
        this.bitmap = bitmap;
    }

}
