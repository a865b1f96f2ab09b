/*
 * Tests GalleryPresenter over two projects created through ProjectStore. Its GalleryView is a
 * dynamic proxy that records the name of each view method called. The presenter is attached in
 * setUp, so each test can check both its item list and the view calls it made. Deletion results
 * are checked after the main looper is idled, and the add-photo test registers a catch-all bus
 * handler to capture the command the router posts.
 */
package app.gallery.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belmevio.photo.editor.App;
import com.norrebex.gradient.photo.android.core.domain.Project;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.List;

import app.billing.DispatcherHolder;
import app.billing.ProjectRepository;
import app.billing.commands.PickerRouteCommand;
import app.billing.commands.ResourceProvider;
import app.billing.commands.ScreenArgs;
import app.core.services.CommandBus;
import app.core.services.CommandHandler;
import app.core.services.PreferencesManager;
import app.gallery.model.GalleryItemModel;
import app.gallery.model.GalleryRouterImpl;
import app.gallery.view.GalleryView;
import app.photo.render.filter.ProjectStore;

/** The gallery's presenter over projects saved in preferences, with a view that records its calls. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPresenterTest {
    /**
     * Synchronized, so appends from more than one thread keep every entry.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<ScreenArgs> sent = new ArrayList<>();
    private ProjectRepository repository;
    private PreferencesManager preferences;
    private GalleryPresenter presenter;

    @Before
    public void setUp() {
        // The bus handler list is static, and clearing it keeps out handlers from earlier tests.
        CommandBus.handlers.clear();
        Context context = RuntimeEnvironment.getApplication();
        preferences = App.appDependencies.getPreferencesManager();
        ProjectStore store = new ProjectStore(context, App.appDependencies.getJsonParser(), preferences);
        // Created in this order, the projects are expected to be listed as a then b.
        store.createProject("a", Project.Type.BEAUTY, false);
        store.createProject("b", Project.Type.LAYERS, false);
        repository = new ProjectRepository(context, App.appDependencies.getJsonParser(), preferences);
        // The same repository object is passed in two parameter positions.
        presenter = new GalleryPresenter(context, repository, new ResourceProvider(context),
                App.appDependencies.getEventTracker(), preferences, repository,
                new GalleryRouterImpl(CommandBus.instance), store, new DispatcherHolder());
        presenter.attachView((GalleryView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GalleryView.class}, (view, method, args) -> {
                    // hashCode and equals are answered by identity so the proxy can sit in
                    // hash-based collections and be compared; only the other methods are recorded.
                    if (method.getName().equals("hashCode")) return System.identityHashCode(view);
                    if (method.getName().equals("equals")) return view == args[0];
                    calls.add(method.getName());
                    // Every recorded method returns null, which suits void methods; a view method
                    // with a primitive return type would throw NullPointerException on unboxing.
                    return null;
                }));
    }

    private List<String> ids(List<GalleryItemModel> items) {
        List<String> ids = new ArrayList<>();
        for (GalleryItemModel item : items) ids.add(item.getId());
        return ids;
    }

    @Test
    public void listsTheSavedProjects() {
        assertEquals(Arrays.asList("a", "b"), ids(presenter.getItems()));
        // By this point the presenter has called updateProjectList on the view.
        assertTrue(calls.contains("updateProjectList"));
    }

    @Test
    public void deletesTheSelectedProject() {
        // Switching to add mode with the first item selects project a for deletion.
        presenter.onSwitchToAddMode(presenter.getItems().get(0));
        presenter.deleteProjects();
        // Idling the main looper lets deletion work posted there run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("b"), ids(presenter.getItems()));
        // The repository itself now holds one project, not only the presenter's list.
        assertEquals(1, repository.getProjects().size());
        assertTrue(calls.contains("exitActionMode"));
    }

    @Test
    public void deleteWithNothingSelectedKeepsAll() {
        // With nothing selected, the delete still closes its progress dialog but removes no
        // project.
        presenter.deleteProjects();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a", "b"), ids(presenter.getItems()));
        assertTrue(calls.contains("hideProgressDialog"));
    }

    @Test
    public void addPhotoAsksTheEditorTypeFirstThenOpensThePicker() {
        CommandBus.instance.addHandler(new CommandHandler() {
            @Override public boolean canHandle(ScreenArgs command) { return true; }
            @Override public void handle(ScreenArgs command) { sent.add(command); }
        });
        // Without the choose_editor_key flag, the click asks for the editor type instead of
        // opening the gallery.
        presenter.onOpenGalleryClick();
        assertTrue(calls.contains("openEditorChooser"));
        // Once the flag is true, the same click goes to openGallery.
        preferences.saveBoolean("choose_editor_key", true);
        presenter.onOpenGalleryClick();
        assertTrue(calls.contains("openGallery"));
        presenter.getGalleryRouter().openGallery(new Fragment());
        // The router turns openGallery into a PickerRouteCommand on the bus.
        assertTrue(sent.get(0) instanceof PickerRouteCommand);
        // Removes the catch-all handler so it does not outlive this test.
        CommandBus.handlers.clear();
    }
}
