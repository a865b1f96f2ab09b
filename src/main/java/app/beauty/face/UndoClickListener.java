/*
 * Handles the undo button. While the history has entries, it pops the newest onto the redo stack
 * and passes the feature and the state to restore to an UndoClickCoroutine through s0.a; an empty
 * history makes the click a no-op.
 */
package app.beauty.face;

import android.view.View;

import app.common.base.FaceCommand;
import e.a.a.a.x0.m.s0;

import java.util.List;

public final class UndoClickListener implements View.OnClickListener {
    public final FaceToolView toolView;

    public UndoClickListener(FaceToolView faceToolView) {
        toolView = faceToolView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FaceFeature faceFeature = toolView.faceFeature;
        if (!faceFeature.commands.isEmpty()) {
            kotlin.Pair<List<FaceCommand>, Integer> pop = faceFeature.commands.pop();
            // State to restore: the previous entry, or the initial one when the history is now empty
            kotlin.Pair<List<FaceCommand>, Integer> peek = faceFeature.commands.isEmpty() ? new kotlin.Pair<>(faceFeature.defaultCommand, 0) : faceFeature.commands.peek();
            // For example, history [A, B] pops B, restores A and makes B redoable; history [A]
            // pops A and restores (defaultCommand, 0).
            faceFeature.redoCommands.add(pop);
            s0.a(faceFeature, null, null, new UndoClickCoroutine(faceFeature, peek, null), 3, null);
        }
    }
}
