/*
 * Handles the redo button. While the redo stack has entries, its top pair of face commands and an
 * integer moves back onto the feature's command history and goes with the feature to a
 * RedoClickCoroutine passed to s0.a; with an empty stack the click does nothing.
 */
package app.beauty.face;

import android.view.View;

import app.common.base.FaceCommand;
import e.a.a.a.x0.m.s0;

import java.util.List;

public final class RedoClickListener implements View.OnClickListener {
    public final FaceToolView toolView;

    public RedoClickListener(FaceToolView faceToolView) {
        toolView = faceToolView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FaceFeature faceFeature = toolView.faceFeature;
        if (!faceFeature.redoCommands.isEmpty()) {
            kotlin.Pair<List<FaceCommand>, Integer> pop = faceFeature.redoCommands.pop();
            // Putting the entry back on the history is what lets a later undo pop it again.
            faceFeature.commands.add(pop);
            s0.a(faceFeature, null, null, new RedoClickCoroutine(faceFeature, pop, null), 3, null);
        }
    }
}
