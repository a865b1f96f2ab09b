/*
 * On click, moves the newest entry from the feature's redoCommands to its undoCommands. It then
 * passes a RedoClickCoroutine built from that entry to s0.a. With nothing to redo, the click does
 * nothing.
 */
package app.editor.adjust.ui;

import android.view.View;

import app.common.base.EyesCommand;
import e.a.a.a.x0.m.s0;
import kotlin.Pair;

import java.util.List;

public final class RedoClickListener implements View.OnClickListener {
    public final EyesFeatureView owner;

    public RedoClickListener(EyesFeatureView eyesFeatureView) {
        this.owner = eyesFeatureView;
    }

    @Override
    public final void onClick(View view) {
        EyesFeature eyesFeature = this.owner.eyesFeature;
        if (!eyesFeature.redoCommands.isEmpty()) {
            Pair<List<EyesCommand>, Integer> pop = eyesFeature.redoCommands.pop();
            eyesFeature.undoCommands.add(pop);
            s0.a(eyesFeature, null, null, new RedoClickCoroutine(eyesFeature, pop, null), 3, null);
        }
    }
}
