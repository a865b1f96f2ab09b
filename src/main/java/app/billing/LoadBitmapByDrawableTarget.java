/*
 * Delivers the outcome of a Glide bitmap load to a callback. A loaded bitmap is passed on
 * unchanged, and a failure is passed on as null. When clearOnFail is set, a failure also posts a
 * clear of the Glide request to the bitmap manager's handler.
 */
package app.billing;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;

public final class LoadBitmapByDrawableTarget extends CustomTarget<Bitmap> {

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The bitmap is passed on without any check, so a recycled bitmap still reaches the
        // callback.
        callback.invoke(resource);
    }

    /**
     * The target never keeps the bitmap, so nothing is released when the load is cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The clear is posted so that it runs after this callback returns, because Glide does not
        // allow a request to be cleared from inside its own target callbacks.
        if (clearOnFail) {
            // Clear the failed request on the manager's handler thread.
            bitmapManager.getHandler().post((Runnable)new Runnable() {
                @Override
                public final void run() {
                    Request request = LoadBitmapByDrawableTarget.this.getRequest();
                    if (request != null) {
                        request.clear();
                    }
                }
            });
        }
        // The callback receives null before the posted clear runs.
        callback.invoke(null);
    }

    public LoadBitmapByDrawableTarget(BitmapManagerImpl bitmapManager, boolean clearOnFail, Function1 callback) {
        super();
        this.bitmapManager = bitmapManager;
        this.clearOnFail = clearOnFail;
        this.callback = callback;
    }

    public final BitmapManagerImpl bitmapManager;
    public final boolean clearOnFail;
    public final Function1 callback;
}
