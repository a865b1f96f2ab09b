package app.editor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.norrebex.gradient.photo.android.core.domain.DataContainer;

import java.util.Iterator;

import n.h_2;

/**
 * Every EditorView call becomes a named command object handed to a before any view sees it; the
 * same call is then made directly on each view in b.
 */
public class ViewStateProxy extends n.n.a<EditorView> implements EditorView {

    @Override
    public void requestReadWritePermissions() {
        RequestPermissionsCommand commands = new RequestPermissionsCommand();
        // The command reaches a before R() is checked, so it gets there even when R() is true and
        // no view is called.
        n.n.c<EditorView> commands2 = a;
        commands2.a(commands).a(commands2.a_5, commands);
        // Returning here also skips the second call on a, so that call happens only after the
        // views have been called.
        if (R()) {
            return;
        }
        // Views are called in b's iteration order; a view that throws stops the loop and skips the
        // call on a below.
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).requestReadWritePermissions();
        }
        // The second call on a passes the same command instance used before the loop.
        commands2 = a;
        commands2.a(commands).b(commands2.a_5, commands);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand commands = new ShowProgressCommand();
        n.n.c<EditorView> commands2 = a;
        commands2.a(commands).a(commands2.a_5, commands);
        if (R()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).showProgress();
        }
        commands2 = a;
        commands2.a(commands).b(commands2.a_5, commands);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand commands = new HideProgressCommand();
        n.n.c<EditorView> commands2 = a;
        commands2.a(commands).a(commands2.a_5, commands);
        if (R()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).hideProgress();
        }
        commands2 = a;
        commands2.a(commands).b(commands2.a_5, commands);
    }

    @Override
    public void showBitmap(Bitmap bitmap, RectF[] rectFArr) {
        // bitmap and rectFArr are stored by reference, so later changes to the array are seen when
        // the command's a(h_2) runs.
        ShowBitmapCommand commands = new ShowBitmapCommand(bitmap, rectFArr);
        n.n.c<EditorView> commands2 = a;
        commands2.a(commands).a(commands2.a_5, commands);
        if (R()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).showBitmap(bitmap, rectFArr);
        }
        commands2 = a;
        commands2.a(commands).b(commands2.a_5, commands);
    }

    @Override
    public void routeBackSuccess(DataContainer dataContainer) {
        RouteBackSuccessCommand commands = new RouteBackSuccessCommand(dataContainer);
        n.n.c<EditorView> commands2 = a;
        commands2.a(commands).a(commands2.a_5, commands);
        if (R()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).routeBackSuccess(dataContainer);
        }
        commands2 = a;
        commands2.a(commands).b(commands2.a_5, commands);
    }

    @Override
    public void routeBackCancel(DataContainer dataContainer) {
        RouteBackCancelCommand commands = new RouteBackCancelCommand(dataContainer);
        n.n.c<EditorView> commands2 = a;
        commands2.a(commands).a(commands2.a_5, commands);
        if (R()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).routeBackCancel(dataContainer);
        }
        commands2 = a;
        commands2.a(commands).b(commands2.a_5, commands);
    }

    @Override
    public void allowNextButton() {
        AllowNextButtonCommand commands = new AllowNextButtonCommand();
        n.n.c<EditorView> commands2 = a;
        commands2.a(commands).a(commands2.a_5, commands);
        if (R()) {
            return;
        }
        Iterator it = b.iterator();
        while (it.hasNext()) {
            ((EditorView) it.next()).allowNextButton();
        }
        commands2 = a;
        commands2.a(commands).b(commands2.a_5, commands);
    }

    /**
     * Each command's a(h_2) casts to EditorView; passing any other h_2 throws ClassCastException.
     */
    public class ShowProgressCommand extends n.n.b {

        public ShowProgressCommand() {
            super("showProgress", n.n.d.a.class);
        }

        @Override
        public void a(h_2 mvpView) {
            ((EditorView) mvpView).showProgress();
        }
    }

    public class HideProgressCommand extends n.n.b {

        public HideProgressCommand() {
            super("hideProgress", n.n.d.a.class);
        }

        @Override
        public void a(h_2 mvpView) {
            ((EditorView) mvpView).hideProgress();
        }
    }

    public class ShowBitmapCommand extends n.n.b {
        public final Bitmap bitmap;
        public final RectF[] rects;

        public ShowBitmapCommand(Bitmap bitmap, RectF[] rectFArr) {
            super("showBitmap", n.n.d.a.class);
            this.bitmap = bitmap;
            this.rects = rectFArr;
        }

        @Override
        public void a(h_2 mvpView) {
            ((EditorView) mvpView).showBitmap(bitmap, rects);
        }
    }

    public class RouteBackSuccessCommand extends n.n.b {
        public final DataContainer container;

        public RouteBackSuccessCommand(DataContainer dataContainer) {
            // The first argument matches the EditorView method that a(h_2) calls. Both route-back
            // commands pass n.n.d.d.class, requestReadWritePermissions passes n.n.d.c.class, and
            // the rest pass n.n.d.a.class.
            super("routeBackSuccess", n.n.d.d.class);
            this.container = dataContainer;
        }

        @Override
        public void a(h_2 mvpView) {
            ((EditorView) mvpView).routeBackSuccess(container);
        }
    }

    public class AllowNextButtonCommand extends n.n.b {

        public AllowNextButtonCommand() {
            super("allowNextButton", n.n.d.a.class);
        }

        @Override
        public void a(h_2 mvpView) {
            ((EditorView) mvpView).allowNextButton();
        }
    }

    public class RequestPermissionsCommand extends n.n.b {

        public RequestPermissionsCommand() {
            super("requestReadWritePermissions", n.n.d.c.class);
        }

        @Override
        public void a(h_2 mvpView) {
            ((EditorView) mvpView).requestReadWritePermissions();
        }
    }

    public class RouteBackCancelCommand extends n.n.b {
        public final DataContainer container;

        public RouteBackCancelCommand(DataContainer dataContainer) {
            super("routeBackCancel", n.n.d.d.class);
            this.container = dataContainer;
        }

        @Override
        public void a(h_2 mvpView) {
            ((EditorView) mvpView).routeBackCancel(container);
        }
    }
}
