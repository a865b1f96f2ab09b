/*
 * Undo button: pops an entry from commands onto redoCommands and gives UndoClickAction the state
 * to restore, which is the entry that peek then returns.
 */
package app.feature.elvatra;

import android.view.View;

import app.common.base.ContrastCommand;
import e.a.a.a.x0.m.s0;

import kotlin.Pair;

import java.util.List;

public final class UndoClickListener implements View.OnClickListener {
    public final ElvaTraFeatureView featureView;

    public UndoClickListener(ElvaTraFeatureView elvaTraFeatureView) {
        this.featureView = elvaTraFeatureView;
    }

    @Override
    public final void onClick(View view) {
        ElvaTraFeature elvaTraFeature = this.featureView.feature;
        if (!elvaTraFeature.commands.isEmpty()) {
            Pair<List<ContrastCommand>, Integer> undone = elvaTraFeature.commands.pop();
            // When the popped entry was the only one, the restore target is defaultCommand with
            // face 0, so undoing a single recorded step returns to the defaults.
            Pair<List<ContrastCommand>, Integer> previous = elvaTraFeature.commands.isEmpty() ? new Pair<>(elvaTraFeature.defaultCommand, 0) : elvaTraFeature.commands.peek();
            elvaTraFeature.redoCommands.add(undone);
            s0.a(elvaTraFeature, null, null, new UndoClickAction(elvaTraFeature, previous, null), 3, null);
        }
    }
}
