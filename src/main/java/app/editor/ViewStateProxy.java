package app.editor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import java.util.Iterator;

/**
 * Every EditorView call becomes a named command object handed to viewCommands before any view
 * sees it; the same call is then made directly on each view in views.
 */
public class ViewStateProxy extends moxy.viewstate.MvpViewState<EditorView> implements EditorView {

    @Override
    public void requestReadWritePermissions() {
        RequestPermissionsCommand commands = new RequestPermissionsCommand();
        // The command reaches viewCommands before hasNotView() is checked, so it gets there even when
        // no view is called.
        moxy.viewstate.ViewCommands<EditorView> commands2 = viewCommands;
        commands2.beforeApply(commands);
        // Returning here also skips the second call on viewCommands, so that call happens only after the
        // views have been called.
        if (hasNotView()) {
            return;
        }
        // Views are called in views' iteration order; a view that throws stops the loop and skips the
        // call on viewCommands below.
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).requestReadWritePermissions();
        }
        // The second call on viewCommands passes the same command instance used before the loop.
        commands2 = viewCommands;
        commands2.afterApply(commands);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand commands = new ShowProgressCommand();
        moxy.viewstate.ViewCommands<EditorView> commands2 = viewCommands;
        commands2.beforeApply(commands);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).showProgress();
        }
        commands2 = viewCommands;
        commands2.afterApply(commands);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand commands = new HideProgressCommand();
        moxy.viewstate.ViewCommands<EditorView> commands2 = viewCommands;
        commands2.beforeApply(commands);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).hideProgress();
        }
        commands2 = viewCommands;
        commands2.afterApply(commands);
    }

    @Override
    public void showBitmap(Bitmap bitmap, RectF[] rectFArr) {
        // bitmap and rectFArr are stored by reference, so later changes to the array are seen when
        // the command's apply runs.
        ShowBitmapCommand commands = new ShowBitmapCommand(bitmap, rectFArr);
        moxy.viewstate.ViewCommands<EditorView> commands2 = viewCommands;
        commands2.beforeApply(commands);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).showBitmap(bitmap, rectFArr);
        }
        commands2 = viewCommands;
        commands2.afterApply(commands);
    }

    @Override
    public void routeBackSuccess(DataContainer dataContainer) {
        RouteBackSuccessCommand commands = new RouteBackSuccessCommand(dataContainer);
        moxy.viewstate.ViewCommands<EditorView> commands2 = viewCommands;
        commands2.beforeApply(commands);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).routeBackSuccess(dataContainer);
        }
        commands2 = viewCommands;
        commands2.afterApply(commands);
    }

    @Override
    public void routeBackCancel(DataContainer dataContainer) {
        RouteBackCancelCommand commands = new RouteBackCancelCommand(dataContainer);
        moxy.viewstate.ViewCommands<EditorView> commands2 = viewCommands;
        commands2.beforeApply(commands);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).routeBackCancel(dataContainer);
        }
        commands2 = viewCommands;
        commands2.afterApply(commands);
    }

    @Override
    public void allowNextButton() {
        AllowNextButtonCommand commands = new AllowNextButtonCommand();
        moxy.viewstate.ViewCommands<EditorView> commands2 = viewCommands;
        commands2.beforeApply(commands);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).allowNextButton();
        }
        commands2 = viewCommands;
        commands2.afterApply(commands);
    }

    /**
     * Each command's apply calls the same EditorView method on the view it is given.
     */
    public class ShowProgressCommand extends moxy.viewstate.ViewCommand<EditorView> {

        public ShowProgressCommand() {
            super("showProgress", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditorView mvpView) {
            ((EditorView) mvpView).showProgress();
        }
    }

    public class HideProgressCommand extends moxy.viewstate.ViewCommand<EditorView> {

        public HideProgressCommand() {
            super("hideProgress", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditorView mvpView) {
            ((EditorView) mvpView).hideProgress();
        }
    }

    public class ShowBitmapCommand extends moxy.viewstate.ViewCommand<EditorView> {
        public final Bitmap bitmap;
        public final RectF[] rects;

        public ShowBitmapCommand(Bitmap bitmap, RectF[] rectFArr) {
            super("showBitmap", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.bitmap = bitmap;
            this.rects = rectFArr;
        }

        @Override
        public void apply(EditorView mvpView) {
            ((EditorView) mvpView).showBitmap(bitmap, rects);
        }
    }

    public class RouteBackSuccessCommand extends moxy.viewstate.ViewCommand<EditorView> {
        public final DataContainer container;

        public RouteBackSuccessCommand(DataContainer dataContainer) {
            // The first argument matches the EditorView method that apply calls. Both route-back
            // commands run once, requestReadWritePermissions is skipped for views attached later, and
            // the rest keep their latest call.
            super("routeBackSuccess", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.container = dataContainer;
        }

        @Override
        public void apply(EditorView mvpView) {
            ((EditorView) mvpView).routeBackSuccess(container);
        }
    }

    public class AllowNextButtonCommand extends moxy.viewstate.ViewCommand<EditorView> {

        public AllowNextButtonCommand() {
            super("allowNextButton", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditorView mvpView) {
            ((EditorView) mvpView).allowNextButton();
        }
    }

    public class RequestPermissionsCommand extends moxy.viewstate.ViewCommand<EditorView> {

        public RequestPermissionsCommand() {
            super("requestReadWritePermissions", moxy.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(EditorView mvpView) {
            ((EditorView) mvpView).requestReadWritePermissions();
        }
    }

    public class RouteBackCancelCommand extends moxy.viewstate.ViewCommand<EditorView> {
        public final DataContainer container;

        public RouteBackCancelCommand(DataContainer dataContainer) {
            super("routeBackCancel", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.container = dataContainer;
        }

        @Override
        public void apply(EditorView mvpView) {
            ((EditorView) mvpView).routeBackCancel(container);
        }
    }
}
