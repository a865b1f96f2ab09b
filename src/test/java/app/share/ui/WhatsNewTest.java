/*
 * Checks that attaching a view to a GalleryPresenter sends the what's-new message once, given a
 * stored "last_version" of 119000. startGallery builds a presenter from the app's shared
 * dependencies and attaches a proxy view. Calling it twice shows that the second attach sends
 * nothing more. A catch-all handler on the command bus records every command, and the one recorded
 * must be an ExportDataCommand carrying a WhatsNewDialog.Message whose visible text mentions bug
 * fixes.
 */
package app.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Html;

import com.belmevio.photo.editor.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.billing.DispatcherHolder;
import app.billing.ProjectRepository;
import app.billing.commands.ExportDataCommand;
import app.billing.commands.ResourceProvider;
import app.billing.commands.ScreenArgs;
import app.core.services.CommandBus;
import app.core.services.CommandHandler;
import app.core.services.PreferencesManager;
import app.gallery.model.GalleryRouterImpl;
import app.gallery.presenter.GalleryPresenter;
import app.gallery.view.GalleryView;
import app.photo.render.filter.ProjectStore;

/** The gallery shows the changelog once after an update. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewTest {
    /**
     * Commands caught by the recording handler, collected across both presenter starts.
     */
    private final List<ScreenArgs> sent = new ArrayList<>();

    private void startGallery() {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesManager preferences = App.appDependencies.getPreferencesManager();
        ProjectRepository repository = new ProjectRepository(context, App.appDependencies.getJsonParser(), preferences);
        // The same repository object fills two constructor parameters, and the router wraps the
        // shared command bus so its commands reach the recorder. The proxy view answers hashCode
        // with 0 and equals by identity, and returns null from every other call.
        new GalleryPresenter(context, repository, new ResourceProvider(context),
                App.appDependencies.getEventTracker(), preferences, repository,
                new GalleryRouterImpl(CommandBus.instance),
                new ProjectStore(context, App.appDependencies.getJsonParser(), preferences), new DispatcherHolder())
                .attachView((GalleryView) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{GalleryView.class}, (view, method, args) ->
                                method.getName().equals("hashCode") ? (Object) 0 : method.getName().equals("equals") ? (Object) (view == args[0]) : null));
    }

    @Test
    public void showsTheChangelogOnceAfterAnUpdate() {
        // Clearing first removes handlers from other tests, so this recorder is the one that
        // receives the commands.
        CommandBus.handlers.clear();
        CommandBus.instance.addHandler(new CommandHandler() {
            @Override public boolean canHandle(ScreenArgs command) { return true; }
            @Override public void handle(ScreenArgs command) { sent.add(command); }
        });
        // Storing 119000 under "last_version" gives the presenter a previous version to compare
        // against.
        App.appDependencies.getPreferencesManager().saveInt("last_version", 119000);
        startGallery();
        startGallery();
        // The recorder is removed before asserting, so a failure does not leave it on the bus for
        // later tests.
        CommandBus.handlers.clear();
        assertEquals(1, sent.size());
        WhatsNewDialog.Message message = (WhatsNewDialog.Message) ((ExportDataCommand) sent.get(0)).data;
        // Html.fromHtml strips the markup, so the check runs on the visible text.
        assertTrue(Html.fromHtml(message.getHtml()).toString().contains("Bug fixes"));
    }
}
