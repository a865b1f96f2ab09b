/*
 * On click, moves the newest undoCommands entry to redoCommands. It then passes the state left to
 * restore, a command list with an Integer, in an UndoClickCoroutine to s0.a. With nothing to undo,
 * the click does nothing.
 */
package app.editor.adjust.ui;

import android.view.View;

import app.common.base.EyesCommand;
import e.a.a.a.x0.m.s0;
import kotlin.Pair;

import java.util.List;

public final class UndoClickListener implements View.OnClickListener {
    public final EyesFeatureView owner;

    public UndoClickListener(EyesFeatureView eyesFeatureView) {
        this.owner = eyesFeatureView;
    }

    @Override
    public final void onClick(View view) {
        EyesFeature eyesFeature = this.owner.eyesFeature;
        if (!eyesFeature.undoCommands.isEmpty()) {
            // With two entries, the popped one goes to redo and the one peek then returns is
            // restored; with one entry, defaultCommands paired with 0 is restored.
            Pair<List<EyesCommand>, Integer> pop = eyesFeature.undoCommands.pop();
            // Fall back to the initial commands when nothing is left to undo to.
            Pair previous = !eyesFeature.undoCommands.isEmpty() ? eyesFeature.undoCommands.peek() : new Pair(eyesFeature.defaultCommands, 0);
            eyesFeature.redoCommands.add(pop);
            s0.a(eyesFeature, null, null, new UndoClickCoroutine(eyesFeature, previous, null), 3, null);
        }
    }
}
