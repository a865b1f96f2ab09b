/*
 * Checks EditorState as plain JVM code. It must survive a round trip through the Moshi-based
 * JsonParser as an equal object, and its current step index must pick the current step and split
 * the steps into undo and redo counts. The step helper gives every step the same layer,
 * transformation and nested params, so steps differ only by id and StepType.
 */
package com.norrebex.gradient.photo.photoeditor.domain;

import app.blend.BlendMode2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.billing.commands.JsonParser;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EditorStateTest {

    private static EditorStep step(String id, StepType type) {
        EditorLayer layer = new EditorLayer("l1", "s/l1/original.jpg", null, "s/l1/thumbnail.jpg", LayerType.TEXTURE);
        LayerTransformation transformation = new LayerTransformation(0.25f, 0.75f, 2f, 90f, false, BlendMode2.SCREEN, 0.5f);
        return new EditorStep(id, List.of(layer), 1.5f, Map.of("l1", transformation), 800, 600, type,
                Map.of("l1", Map.of("brush", Map.of("size", "12"))));
    }

    @Test
    public void stateSurvivesProjectJsonWithLayersTransformationsAndStepKinds() {
        JsonParser parser = new JsonParser();
        EditorState state = new EditorState("session", List.of(
                step("s0", new StepType.LayerMerge("l1", List.of("l2", "l3"))),
                step("s1", new StepType.Tool("l1", "BLUR"))), 1);
        String json = parser.convertModelToString(state, EditorState.class);
        // The JSON is the failure message; a LayerMerge is tagged "MERGE" and the blend mode is
        // written by its name.
        assertTrue(json, json.contains("\"type\":\"MERGE\"") && json.contains("\"blendMode\":\"SCREEN\""));
        assertEquals(state, parser.convertToModel(json, EditorState.class));
        // Moshi's generated adapters print as GeneratedJsonAdapter(Name), so this checks
        // EditorLayer uses a generated rather than a reflective adapter.
        assertTrue(parser.getMoshi().adapter(EditorLayer.class).toString().contains("GeneratedJsonAdapter(EditorLayer)"));
    }

    @Test
    public void currentStepIndexSelectsTheStepAndSplitsUndoFromRedo() {
        EditorStep s0 = step("s0", new StepType.LayerAdd("l1"));
        EditorState state = new EditorState("session", List.of(s0, step("s1", new StepType.LayerUpdate("l1")), step("s2", new StepType.LayerDelete("l1"))), 0);
        assertEquals(s0, state.getCurrentEditorStep());
        assertEquals(0, state.undoCount());
        // Three steps at index 0: none before the current step, two after it.
        assertEquals(2, state.redoCount());
        // An empty history with index -1 has no current step.
        assertNull(new EditorState("session", Collections.emptyList(), -1).getCurrentEditorStep());
    }
}
