/*
 * Stands between the presenter and any attached ShareView. Each call is wrapped in a ViewCommand
 * whose strategy decides what Moxy's command queue keeps, passed to beforeApply, delivered
 * directly to each attached view, then passed to afterApply. Queued events reach views that attach
 * later through the command's apply, which calls the same ShareView method with the captured
 * arguments. The strategies give three behaviours: skipped, delivered once, or only the latest
 * call kept.
 */
package app.share.view;

import android.graphics.Bitmap;
import android.net.Uri;

public class ShareViewState extends moxy.viewstate.MvpViewState<ShareView> implements ShareView {

    public class RequestPermissionsEvent extends moxy.viewstate.ViewCommand<ShareView> {

        public RequestPermissionsEvent() {
            // The tag equals the ShareView method name, as in every event below; only this event
            // is skipped for views attached later.
            super("requestReadWritePermissions", moxy.viewstate.strategy.SkipStrategy.class);
        }

        /**
         * apply serves replay from the queue; the live path in the methods below calls the views
         * directly instead.
         */
        @Override
        public void apply(ShareView view) {
            ((ShareView) view).requestReadWritePermissions();
        }
    }

    public class RouteBackSuccessEvent extends moxy.viewstate.ViewCommand<ShareView> {

        /**
         * Captured so a view that attaches while the event is still queued receives the same
         * string.
         */
        public final String text;

        public RouteBackSuccessEvent(String str) {
            // Share and route events run once; display events keep their latest call.
            super("routeBackSuccess", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.text = str;
        }

        @Override
        public void apply(ShareView view) {
            ((ShareView) view).routeBackSuccess(this.text);
        }
    }

    public class ShareInstagramEvent extends moxy.viewstate.ViewCommand<ShareView> {

        public final Uri uri;

        /**
         * The Uri is held by reference, so a queued event hands the same object to a later view.
         */
        public ShareInstagramEvent(Uri uri) {
            super("shareInstagram", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ShareView view) {
            ((ShareView) view).shareInstagram(this.uri);
        }
    }

    public class ShareMoreEvent extends moxy.viewstate.ViewCommand<ShareView> {

        public final Uri uri;

        public ShareMoreEvent(Uri uri) {
            super("shareMore", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ShareView view) {
            ((ShareView) view).shareMore(this.uri);
        }
    }

    public class ShareTwitterEvent extends moxy.viewstate.ViewCommand<ShareView> {

        public final Uri uri;

        public ShareTwitterEvent(Uri uri) {
            super("shareTwitter", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(ShareView view) {
            ((ShareView) view).shareTwitter(this.uri);
        }
    }

    public class ShowBitmapEvent extends moxy.viewstate.ViewCommand<ShareView> {

        public final Bitmap bitmap;

        public ShowBitmapEvent(Bitmap bitmap) {
            super("showBitmap", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(ShareView view) {
            ((ShareView) view).showBitmap(this.bitmap);
        }
    }

    public class ShowGameStatusEvent extends moxy.viewstate.ViewCommand<ShareView> {

        /**
         * gameStatus carries the int argument and visible the boolean, though the constructor
         * takes them in (boolean, int) order.
         */
        public final int gameStatus;
        public final boolean visible;

        /**
         * For showGameStatus(true, 3) this stores visible = true and gameStatus = 3, and apply
         * passes them back as (true, 3).
         */
        public ShowGameStatusEvent(boolean z, int i) {
            super("showGameStatus", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = z;
            this.gameStatus = i;
        }

        @Override
        public void apply(ShareView view) {
            ((ShareView) view).showGameStatus(this.visible, this.gameStatus);
        }
    }

    public class UpdateStatusEvent extends moxy.viewstate.ViewCommand<ShareView> {

        public final String status;
        public final boolean visible;

        /**
         * Arguments keep their order on replay: updateStatus("Saved", false) stores status "Saved"
         * and visible false and is reapplied as ("Saved", false).
         */
        public UpdateStatusEvent(String str, boolean z) {
            super("updateStatus", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.status = str;
            this.visible = z;
        }

        @Override
        public void apply(ShareView view) {
            ((ShareView) view).updateStatus(this.status, this.visible);
        }
    }

    @Override
    public void shareInstagram(Uri uri) {
        ShareInstagramEvent shareInstagramEvent = new ShareInstagramEvent(uri);
        moxy.viewstate.ViewCommands<ShareView> commands = this.viewCommands;
        // This call on commands runs unconditionally, before the views are checked.
        commands.beforeApply(shareInstagramEvent);
        // When no view is attached, no view is called and the second call on commands is skipped.
        if (!hasNotView()) {
            // Each attached view gets the same argument the event captured; a null uri is passed
            // on unchanged.
            for (ShareView view : this.views) {
                view.shareInstagram(uri);
            }
            commands = this.viewCommands;
            commands.afterApply(shareInstagramEvent);
        }
    }

    @Override
    public void routeBackSuccess(String str) {
        RouteBackSuccessEvent routeBackSuccessEvent = new RouteBackSuccessEvent(str);
        moxy.viewstate.ViewCommands<ShareView> commands = this.viewCommands;
        // For this once-only event afterApply removes it from the queue after delivery; with no
        // view attached it stays queued, so the next attached view receives routeBackSuccess once.
        commands.beforeApply(routeBackSuccessEvent);
        if (!hasNotView()) {
            for (ShareView view : this.views) {
                view.routeBackSuccess(str);
            }
            commands = this.viewCommands;
            commands.afterApply(routeBackSuccessEvent);
        }
    }

    @Override
    public void shareMore(Uri uri) {
        ShareMoreEvent shareMoreEvent = new ShareMoreEvent(uri);
        moxy.viewstate.ViewCommands<ShareView> commands = this.viewCommands;
        // A shareMore made with no view attached is kept, delivered to the next attached view and
        // then dropped, so the share runs once.
        commands.beforeApply(shareMoreEvent);
        if (!hasNotView()) {
            for (ShareView view : this.views) {
                view.shareMore(uri);
            }
            commands = this.viewCommands;
            commands.afterApply(shareMoreEvent);
        }
    }

    /**
     * With no view attached the request is lost rather than deferred, so the presenter has to ask
     * again once a view is present.
     */
    @Override
    public void requestReadWritePermissions() {
        RequestPermissionsEvent requestPermissionsEvent = new RequestPermissionsEvent();
        moxy.viewstate.ViewCommands<ShareView> commands = this.viewCommands;
        commands.beforeApply(requestPermissionsEvent);
        if (!hasNotView()) {
            for (ShareView view : this.views) {
                view.requestReadWritePermissions();
            }
            commands = this.viewCommands;
            commands.afterApply(requestPermissionsEvent);
        }
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        ShowBitmapEvent showBitmapEvent = new ShowBitmapEvent(bitmap);
        moxy.viewstate.ViewCommands<ShareView> commands = this.viewCommands;
        // Two calls made with no view attached, showBitmap(a) then showBitmap(b), leave only b
        // queued, so a later view shows b and never a.
        commands.beforeApply(showBitmapEvent);
        if (!hasNotView()) {
            for (ShareView view : this.views) {
                view.showBitmap(bitmap);
            }
            commands = this.viewCommands;
            commands.afterApply(showBitmapEvent);
        }
    }

    @Override
    public void shareTwitter(Uri uri) {
        ShareTwitterEvent shareTwitterEvent = new ShareTwitterEvent(uri);
        moxy.viewstate.ViewCommands<ShareView> commands = this.viewCommands;
        commands.beforeApply(shareTwitterEvent);
        if (!hasNotView()) {
            for (ShareView view : this.views) {
                view.shareTwitter(uri);
            }
            commands = this.viewCommands;
            commands.afterApply(shareTwitterEvent);
        }
    }

    @Override
    public void showGameStatus(boolean z, int i) {
        ShowGameStatusEvent showGameStatusEvent = new ShowGameStatusEvent(z, i);
        moxy.viewstate.ViewCommands<ShareView> commands = this.viewCommands;
        commands.beforeApply(showGameStatusEvent);
        // The loop hands z and i straight to each view; the stored event is used only through the
        // queue.
        if (!hasNotView()) {
            for (ShareView view : this.views) {
                view.showGameStatus(z, i);
            }
            commands = this.viewCommands;
            commands.afterApply(showGameStatusEvent);
        }
    }

    @Override
    public void updateStatus(String str, boolean z) {
        UpdateStatusEvent updateStatusEvent = new UpdateStatusEvent(str, z);
        moxy.viewstate.ViewCommands<ShareView> commands = this.viewCommands;
        commands.beforeApply(updateStatusEvent);
        if (!hasNotView()) {
            for (ShareView view : this.views) {
                view.updateStatus(str, z);
            }
            commands = this.viewCommands;
            commands.afterApply(updateStatusEvent);
        }
    }
}
