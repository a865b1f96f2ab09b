package app.share.view;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Turns each ShareView call into an event object and forwards it to every attached view, always in
 * the same three steps.
 */
public class ShareViewState extends n.n.a<ShareView> implements ShareView {

    /**
     * Carries no data, since the request has no arguments to capture.
     */
    public class RequestPermissionsEvent extends n.n.b {

        public RequestPermissionsEvent() {
            // The tag equals the ShareView method name, as in every event below; only this event
            // passes n.n.d.c.
            super("requestReadWritePermissions", n.n.d.c.class);
        }

        @Override
        public void a(n.h_2 view) {
            ((ShareView) view).requestReadWritePermissions();
        }
    }

    public class RouteBackSuccessEvent extends n.n.b {

        public final String text;

        public RouteBackSuccessEvent(String str) {
            // Share and route events pass n.n.d.d, while display events pass n.n.d.a.
            super("routeBackSuccess", n.n.d.d.class);
            this.text = str;
        }

        @Override
        public void a(n.h_2 view) {
            ((ShareView) view).routeBackSuccess(this.text);
        }
    }

    public class ShareInstagramEvent extends n.n.b {

        public final Uri uri;

        public ShareInstagramEvent(Uri uri) {
            super("shareInstagram", n.n.d.d.class);
            this.uri = uri;
        }

        @Override
        public void a(n.h_2 view) {
            ((ShareView) view).shareInstagram(this.uri);
        }
    }

    public class ShareMoreEvent extends n.n.b {

        public final Uri uri;

        public ShareMoreEvent(Uri uri) {
            super("shareMore", n.n.d.d.class);
            this.uri = uri;
        }

        @Override
        public void a(n.h_2 view) {
            ((ShareView) view).shareMore(this.uri);
        }
    }

    public class ShareTwitterEvent extends n.n.b {

        public final Uri uri;

        public ShareTwitterEvent(Uri uri) {
            super("shareTwitter", n.n.d.d.class);
            this.uri = uri;
        }

        @Override
        public void a(n.h_2 view) {
            ((ShareView) view).shareTwitter(this.uri);
        }
    }

    public class ShowBitmapEvent extends n.n.b {

        public final Bitmap bitmap;

        public ShowBitmapEvent(Bitmap bitmap) {
            super("showBitmap", n.n.d.a.class);
            this.bitmap = bitmap;
        }

        @Override
        public void a(n.h_2 view) {
            ((ShareView) view).showBitmap(this.bitmap);
        }
    }

    public class ShowGameStatusEvent extends n.n.b {

        public final int gameStatus;
        public final boolean visible;

        /**
         * Parameters are (visible, gameStatus), matching showGameStatus, although the fields are
         * declared in the other order.
         */
        public ShowGameStatusEvent(boolean z, int i) {
            super("showGameStatus", n.n.d.a.class);
            this.visible = z;
            this.gameStatus = i;
        }

        @Override
        public void a(n.h_2 view) {
            ((ShareView) view).showGameStatus(this.visible, this.gameStatus);
        }
    }

    public class UpdateStatusEvent extends n.n.b {

        public final String status;
        public final boolean visible;

        /**
         * Parameter order (status, visible) matches updateStatus.
         */
        public UpdateStatusEvent(String str, boolean z) {
            super("updateStatus", n.n.d.a.class);
            this.status = str;
            this.visible = z;
        }

        @Override
        public void a(n.h_2 view) {
            ((ShareView) view).updateStatus(this.status, this.visible);
        }
    }

    @Override
    public void shareInstagram(Uri uri) {
        ShareInstagramEvent shareInstagramEvent = new ShareInstagramEvent(uri);
        n.n.c<ShareView> commands = this.a;
        // This call on commands runs unconditionally, before R() is checked.
        commands.a(shareInstagramEvent).a(commands.a_5, shareInstagramEvent);
        // When R() returns true, no view is called and the second call on commands is skipped.
        if (!R()) {
            // Each view in this.b gets the same argument the event captured; a null uri is passed
            // on unchanged.
            for (ShareView view : this.b) {
                view.shareInstagram(uri);
            }
            commands = this.a;
            // Runs only after every view has been called, so this step never comes before
            // delivery.
            commands.a(shareInstagramEvent).b(commands.a_5, shareInstagramEvent);
        }
    }

    /**
     * Same steps as shareInstagram, with the text as the only captured value.
     */
    @Override
    public void routeBackSuccess(String str) {
        RouteBackSuccessEvent routeBackSuccessEvent = new RouteBackSuccessEvent(str);
        n.n.c<ShareView> commands = this.a;
        commands.a(routeBackSuccessEvent).a(commands.a_5, routeBackSuccessEvent);
        if (!R()) {
            for (ShareView view : this.b) {
                view.routeBackSuccess(str);
            }
            commands = this.a;
            commands.a(routeBackSuccessEvent).b(commands.a_5, routeBackSuccessEvent);
        }
    }

    @Override
    public void shareMore(Uri uri) {
        ShareMoreEvent shareMoreEvent = new ShareMoreEvent(uri);
        n.n.c<ShareView> commands = this.a;
        commands.a(shareMoreEvent).a(commands.a_5, shareMoreEvent);
        if (!R()) {
            for (ShareView view : this.b) {
                view.shareMore(uri);
            }
            commands = this.a;
            commands.a(shareMoreEvent).b(commands.a_5, shareMoreEvent);
        }
    }

    /**
     * Nothing to capture, but the event still goes through commands before the views.
     */
    @Override
    public void requestReadWritePermissions() {
        RequestPermissionsEvent requestPermissionsEvent = new RequestPermissionsEvent();
        n.n.c<ShareView> commands = this.a;
        commands.a(requestPermissionsEvent).a(commands.a_5, requestPermissionsEvent);
        if (!R()) {
            for (ShareView view : this.b) {
                view.requestReadWritePermissions();
            }
            commands = this.a;
            commands.a(requestPermissionsEvent).b(commands.a_5, requestPermissionsEvent);
        }
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        ShowBitmapEvent showBitmapEvent = new ShowBitmapEvent(bitmap);
        n.n.c<ShareView> commands = this.a;
        commands.a(showBitmapEvent).a(commands.a_5, showBitmapEvent);
        if (!R()) {
            for (ShareView view : this.b) {
                view.showBitmap(bitmap);
            }
            commands = this.a;
            commands.a(showBitmapEvent).b(commands.a_5, showBitmapEvent);
        }
    }

    @Override
    public void shareTwitter(Uri uri) {
        ShareTwitterEvent shareTwitterEvent = new ShareTwitterEvent(uri);
        n.n.c<ShareView> commands = this.a;
        commands.a(shareTwitterEvent).a(commands.a_5, shareTwitterEvent);
        if (!R()) {
            for (ShareView view : this.b) {
                view.shareTwitter(uri);
            }
            commands = this.a;
            commands.a(shareTwitterEvent).b(commands.a_5, shareTwitterEvent);
        }
    }

    @Override
    public void showGameStatus(boolean z, int i) {
        ShowGameStatusEvent showGameStatusEvent = new ShowGameStatusEvent(z, i);
        n.n.c<ShareView> commands = this.a;
        commands.a(showGameStatusEvent).a(commands.a_5, showGameStatusEvent);
        if (!R()) {
            for (ShareView view : this.b) {
                view.showGameStatus(z, i);
            }
            commands = this.a;
            commands.a(showGameStatusEvent).b(commands.a_5, showGameStatusEvent);
        }
    }

    @Override
    public void updateStatus(String str, boolean z) {
        UpdateStatusEvent updateStatusEvent = new UpdateStatusEvent(str, z);
        n.n.c<ShareView> commands = this.a;
        commands.a(updateStatusEvent).a(commands.a_5, updateStatusEvent);
        if (!R()) {
            for (ShareView view : this.b) {
                view.updateStatus(str, z);
            }
            commands = this.a;
            commands.a(updateStatusEvent).b(commands.a_5, updateStatusEvent);
        }
    }
}
