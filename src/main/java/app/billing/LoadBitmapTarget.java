/*
 * Passes a Glide bitmap load result to a callback: the loaded bitmap on success and null on
 * failure. When clearOnFail is true, a failure also schedules a clear of the Glide request on the
 * bitmap manager's handler.
 */
package app.billing;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;

public final class LoadBitmapTarget extends CustomTarget<Bitmap> {

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The bitmap goes to the callback unchanged, with no recycled check.
        callback.invoke(resource);
    }

    /**
     * The target keeps no reference to the bitmap, so there is nothing to release.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Posting moves the clear to after this callback has returned, because Glide does not
        // allow a request to be cleared from inside its own target callbacks.
        if (clearOnFail) {
            // Clear the failed request on the manager's handler thread.
            bitmapManager.getHandler().post((Runnable)new Runnable() {
                @Override
                public final void run() {
                    Request request = LoadBitmapTarget.this.getRequest();
                    if (request != null) {
                        request.clear();
                    }
                }
            });
        }
        // The callback gets null at once, ahead of the posted clear.
        callback.invoke(null);
    }

    public LoadBitmapTarget(BitmapManagerImpl bitmapManager, boolean clearOnFail, Function1 callback) {
        super();
        this.bitmapManager = bitmapManager;
        this.clearOnFail = clearOnFail;
        this.callback = callback;
    }

    public final BitmapManagerImpl bitmapManager;
    public final boolean clearOnFail;
    public final Function1 callback;
}
