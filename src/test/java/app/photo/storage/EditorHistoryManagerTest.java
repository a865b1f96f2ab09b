/*
 * Checks that EditorHistoryManager persists its history into a temporary folder and that a second
 * manager over the same folder rebuilds the state. Each test writes steps through apply, running
 * the suspending call blocking, then opens a fresh manager and compares what it restores. The
 * cases cover three situations. An uncommitted step is left out of commit.json. An undo saved as
 * the current position brings the undone step back as redo. A committed step after an uncommitted
 * one is restored as the current step.
 */
package app.photo.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.billing.commands.JsonParser;
import com.norrebex.gradient.photo.photoeditor.domain.EditorLayer;
import com.norrebex.gradient.photo.photoeditor.domain.EditorState;
import com.norrebex.gradient.photo.photoeditor.domain.EditorStep;
import com.norrebex.gradient.photo.photoeditor.domain.LayerType;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

public class EditorHistoryManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final JsonParser parser = new JsonParser();

    private EditorHistoryManager open() {
        // Every manager starts from an empty step list with index -1 over the same root, so
        // anything a later instance reports was read from files the earlier one wrote.
        return new EditorHistoryManager(new EditorState("session", Collections.emptyList(), -1), parser, folder.getRoot().getPath());
    }

    private static void apply(EditorHistoryManager m, String id, Action action, boolean commit) throws InterruptedException {
        // The three nulls fill optional arguments of apply. The commit flag decides whether the
        // step id is added to commit.json, as the first test checks.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> m.apply(id, action, null, null, null, commit, cont));
    }

    /** Steps "a" (add) and "b" (tool) on disk; returns the manager that wrote them. */
    private EditorHistoryManager twoSteps() throws InterruptedException {
        EditorHistoryManager m = open();
        // Step a adds layer l1 at index 0, and step b replaces it with a BLUR result at b/l1.jpg.
        // The current layer's path therefore tells which step was restored.
        apply(m, "a", new Action.LayerAdd(new EditorLayer("l1", "a/l1.jpg", null, null, LayerType.TEXTURE), 0, null, null), true);
        apply(m, "b", new Action.ToolApply("BLUR", new EditorLayer("l1", "b/l1.jpg", null, null, LayerType.TEXTURE), null, null), true);
        return m;
    }

    @Test
    public void committedStepsAreRestoredAndAnUncommittedOneIsDropped() throws Exception {
        EditorHistoryManager m = twoSteps();
        EditorState written = m.getCurrentState();
        apply(m, "c", new Action.LayerDelete("l1"), false);
        // commit.json holds the committed ids in order as a JSON array, and c, applied without
        // commit, is absent from it.
        assertEquals("[\"a\",\"b\"]", new String(Files.readAllBytes(new File(folder.getRoot(), "commit.json").toPath())));

        EditorState restored = open().getCurrentState();
        // The restored state equals the one captured before c, so the uncommitted delete has no
        // effect after reopening.
        assertEquals(written, restored);
        assertEquals("b/l1.jpg", restored.getCurrentEditorStep().getLayers().get(0).getOriginalPath());
    }

    @Test
    public void undoneStepIsRestoredAsRedoAndRedoStopsAtTheEnd() throws Exception {
        EditorHistoryManager m = twoSteps();
        // undo moves the stack from b back to a and returns the step that is now current.
        EditorStep step = m.getHistoryStack().undo();
        // The state is rebuilt from the whole stack with index 0, the position of a, and then
        // saved so the undo position reaches disk.
        m.setCurrentState(new EditorState("session", kotlin.collections.CollectionsKt.toList(m.getHistoryStack()), 0));
        m.saveCurrentState();

        EditorHistoryManager restored = open();
        assertEquals(step, restored.getCurrentState().getCurrentEditorStep());
        // Redo from a yields b, and a second redo past the last step returns null instead of
        // failing.
        assertEquals("b", restored.getHistoryStack().redo().getStepId());
        assertNull(restored.getHistoryStack().redo());
    }

    @Test
    public void aCommittedStepAfterAnUncommittedOneIsRestoredAsTheCurrentStep() throws Exception {
        EditorHistoryManager m = open();
        apply(m, "a", new Action.LayerAdd(new EditorLayer("l1", "a/l1.jpg", null, null, LayerType.TEXTURE), 0, null, null), true);
        apply(m, "b", new Action.ToolApply("BLUR", new EditorLayer("l1", "b/l1.jpg", null, null, LayerType.TEXTURE), null, null), false);
        // b is not committed but c, applied after it, is, and the restored current step is c with
        // its own layer path.
        apply(m, "c", new Action.ToolApply("BLUR", new EditorLayer("l1", "c/l1.jpg", null, null, LayerType.TEXTURE), null, null), true);

        EditorState restored = open().getCurrentState();
        assertEquals("c", restored.getCurrentEditorStep().getStepId());
        assertEquals("c/l1.jpg", restored.getCurrentEditorStep().getLayers().get(0).getOriginalPath());
    }
}
