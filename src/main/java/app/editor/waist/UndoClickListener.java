/*
 * Handles the undo button of the waist panel, using the same recording step as RedoClickListener.
 * A pending slider adjustment is pushed onto both command stacks before an UndoCoroutine for the
 * tool is passed to s0.a. The tool's view must be set, or Kotlin's uninitialized-property
 * exception is thrown.
 */
package app.editor.waist;

import android.renderscript.Float2;
import android.view.View;

import e.a.a.a.x0.m.s0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Stack;

public final class UndoClickListener implements View.OnClickListener {
    public final WaistFeatureView view;

    public UndoClickListener(WaistFeatureView featureView) {
        this.view = featureView;
    }

    @Override
    public final void onClick(View view) {
        ReshapeTool tool = this.view.reshapeTool;
        // Undo is refused only when the stack is empty and nothing is pending. After a fresh
        // slider move the flag is false, so the move is recorded, the stack then holds one command
        // and the undo proceeds.
        if (tool.commandsStack.isEmpty() && tool.isAllocationUpdated) {
            WaistViewCallbacks callbacks = tool.view;
            if (callbacks != null) {
                ((WaistFeatureView) callbacks).setUndoRedoCounts(0, tool.commandsRedoStack.size());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        WaistViewCallbacks callbacks2 = tool.view;
        if (callbacks2 != null) {
            ((WaistFeatureView) callbacks2).showProgress(true);
            // record the adjustment that is not on the stacks yet
            if (!tool.isAllocationUpdated) {
                // The flag is set before pushing, so a second press does not record the same
                // adjustment twice.
                tool.isAllocationUpdated = true;
                Stack<ReshapeTool.ReshapeCommand> commands = tool.commandsStack;
                float radiusX = tool.getScript().radiusX;
                float radiusY = tool.getScript().radiusY;
                float angle = tool.getScript().angle;
                float offsetX = tool.getScript().offsetX;
                float offsetY = tool.getScript().offsetY;
                Float2 center = tool.getScript().center;
                Intrinsics.checkNotNullExpressionValue(center, "script._center");
                // The preview-size command is built from the script's current values.
                commands.add(new ReshapeTool.ReshapeCommand(radiusX, radiusY, angle, offsetX, offsetY, center, tool.getScript().strength));
                Stack<ReshapeTool.ReshapeCommand> originCommands = tool.commandsStackOrigin;
                float centerX = tool.centerX;
                float centerY = tool.centerY;
                float originAngle = tool.getScript().angle;
                float pivotX = tool.pivotX;
                float pivotY = tool.pivotY;
                // The full-size twin is built from the values WaistSliderListener computed for the
                // original bitmap. Both stacks grow together, so each index describes one
                // adjustment.
                originCommands.add(new ReshapeTool.ReshapeCommand(centerX, centerY, originAngle, -pivotX, -pivotY, new Float2(pivotX, pivotY), tool.getScript().strength));
            }
            s0.a(tool, null, null, new UndoCoroutine(tool, null), 3, null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
