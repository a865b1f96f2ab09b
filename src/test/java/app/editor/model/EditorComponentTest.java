/*
 * Drives the editor's singleton component end to end under Robolectric. The first test writes two
 * JPEGs and a version "1" project with two steps, then runs the suspend migrate call. It checks
 * that the rewritten project.json holds layered steps and that commit.json lists the old step ids.
 * The second test registers a bus handler that accepts every command, then checks that the
 * router's openShare posts a ShareRouteCommand carrying the same requests, fragment and bundle.
 */
package app.editor.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.billing.commands.ScreenArgs;
import app.billing.commands.ShareRouteCommand;
import app.core.services.CommandBus;
import app.core.services.CommandHandler;
import com.norrebex.gradient.photo.android.core.domain.HeaderInfo;
import com.norrebex.gradient.photo.android.core.domain.Project;
import com.norrebex.gradient.photo.android.core.domain.ShareRequest;
import com.norrebex.gradient.photo.android.core.domain.Step;
import com.norrebex.gradient.photo.photoeditor.domain.EditorState;
import com.norrebex.gradient.photo.photoeditor.domain.StepType;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditorComponentTest {

    /**
     * Commands the catch-all handler received, in the order they were posted.
     */
    private final List<ScreenArgs> posted = new ArrayList<>();

    @After
    public void tearDown() {
        // CommandBus.handlers is static and outlives the test instance, so a handler left here
        // would also receive commands in later tests.
        CommandBus.handlers.clear();
    }

    @Test
    public void versionOneProjectIsMigratedToLayeredHistory() throws Exception {
        AppConfigHolder component = AppConfigHolder.getInstance();
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "editor/p1");
        dir.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Both images are 40x30, which is where the asserted canvas width of 40 comes
                // from.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // A BITMAP step followed by a FILTER step; after migration they are expected to become a
        // LayerAdd step and a LayerUpdate step.
        List<Step> steps = List.of(new Step("s1", Step.Type.BITMAP, "old/a0.jpg", "old/a.jpg", 1),
                new Step("s2", Step.Type.FILTER, "old/b0.jpg", "old/b.jpg", 2));
        component.getNewProjectManager().saveProject(new Project(new HeaderInfo("p1", "1", Collections.emptyList(), ""),
                Project.Type.BEAUTY, false, false, steps, 1));

        // migrate runs on a pool thread under runBlocking while the test thread keeps idling the
        // main looper until the future completes, so work the migration posts to the main thread
        // can run instead of stalling the wait.
        CompletableFuture<Project> result = CompletableFuture.supplyAsync(() -> {
            try {
                return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> component.getMigrationManager().migrate("p1", cont));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        while (!result.isDone()) shadowOf(Looper.getMainLooper()).idle();

        // The header version moves from "1" to "2".
        assertEquals("2", result.get().getHeaderInfo().getVersion());
        EditorState state = component.getJsonParser().convertToModel(
                new String(Files.readAllBytes(new File(dir, "project.json").toPath())), EditorState.class);
        // The saved current step, 1, is carried over as the current step index.
        assertEquals(1, state.getCurrentStep());
        assertEquals(40, state.getSteps().get(0).getCanvasWidth());
        assertTrue(state.getSteps().get(0).getStepType() instanceof StepType.LayerAdd);
        assertTrue(state.getSteps().get(1).getStepType() instanceof StepType.LayerUpdate);
        // The updated layer's original path is relative to the project folder and must point at a
        // file the migration wrote.
        String layer = state.getSteps().get(1).getLayers().get(0).getOriginalPath();
        assertTrue(new File(dir, layer).exists());
        // The commit file is a JSON array of the old step ids in their original order.
        assertEquals("[\"s1\",\"s2\"]", new String(Files.readAllBytes(new File(dir, "commit.json").toPath())));
    }

    @Test
    public void openSharePostsTheShareCommandOnTheBus() {
        CommandBus.instance.addHandler(new CommandHandler() {
            @Override
            public boolean canHandle(ScreenArgs command) {
                // Accepts every command, so whatever openShare posts reaches this handler.
                return true;
            }

            @Override
            public void handle(ScreenArgs command) {
                posted.add(command);
            }
        });
        ShareRequest[] requests = {new ShareRequest("key", "photo.jpg", 0)};
        Fragment fragment = new Fragment();
        Bundle bundle = new Bundle();

        AppConfigHolder.getInstance().getEditorRouter().openShare(requests, fragment, bundle);

        // The cast fails if the router posted anything but a ShareRouteCommand.
        ShareRouteCommand command = (ShareRouteCommand) posted.get(0);
        assertArrayEquals(requests, command.getRequests());
        // assertSame checks identity: the command holds the very fragment and bundle that were
        // passed.
        assertSame(fragment, command.getTargetFragment());
        assertSame(bundle, command.getBundle());
    }
}
