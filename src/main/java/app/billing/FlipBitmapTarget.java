/*
 * Receives a bitmap from a Glide load and, unless the bitmap is already recycled, passes it with
 * this target to FlipBitmapOnResourceReady inside a coroutine launched on the bitmap manager,
 * which acts as the scope. Failed loads call the callback with null, and when clearOnFail is set
 * they first post a clear of the Glide request to the manager's handler.
 */
package app.billing;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Glide target whose loaded bitmap is flipped in a coroutine on the
 * manager; any unusable result reaches the callback as null.
 */
public final class FlipBitmapTarget extends CustomTarget<Bitmap> {

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The pixels of a recycled bitmap can no longer be read, so the callback gets null and no
        // coroutine is started.
        if (resource.isRecycled()) {
            callback.invoke(null);
        } else {
            // With the default start mode the block is scheduled right away. The continuation
            // receives this target, so it can read the public callback and flip fields, together
            // with the loaded bitmap.
            BuildersKt.launch(bitmapManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                new FlipBitmapOnResourceReady(this, resource).invokeSuspend();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The target holds no reference to the bitmap, so nothing needs to be released when the load
     * is cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The clear is posted instead of being called directly, so that it runs after this Glide
        // callback has returned. Glide refuses to clear a request from inside its own target
        // callbacks.
        if (clearOnFail) {
            // Clear the failed request on the manager's handler thread.
            bitmapManager.getHandler().post((Runnable)new Runnable() {
                @Override
                public final void run() {
                    // getRequest may return null if the target has already been detached from its
                    // request, so the check avoids a null dereference.
                    Request request = FlipBitmapTarget.this.getRequest();
                    if (request != null) {
                        request.clear();
                    }
                }
            });
        }
        // The null result is delivered at once, whether or not a clear was posted.
        callback.invoke(null);
    }

    public FlipBitmapTarget(BitmapManagerImpl bitmapManager, boolean clearOnFail, Function1 callback, boolean flip) {
        super();
        this.bitmapManager = bitmapManager;
        this.clearOnFail = clearOnFail;
        this.callback = callback;
        this.flip = flip;
    }

    public final BitmapManagerImpl bitmapManager;
    public final boolean clearOnFail;
    public final Function1 callback;
    /**
     * This class only stores the value. The continuation, which gets this target, can read it.
     */
    public final boolean flip;
}
