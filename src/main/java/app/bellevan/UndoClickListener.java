/*
 * Undo button handler: moves the newest snapshot from commands onto redoCommands, then passes the
 * snapshot now on top, or the default one, to BelleVanViewCallback$undo$1.
 */
package app.bellevan;

import android.view.View;

import app.common.base.ContrastCommand;

import e.a.a.a.x0.m.s0;

import java.util.List;

import kotlin.Pair;

public final class UndoClickListener implements View.OnClickListener {
    public final BelleVanToolView toolView;

    public UndoClickListener(BelleVanToolView belleVanToolView) {
        this.toolView = belleVanToolView;
    }

    @Override
    public final void onClick(View view) {
        BelleVanFeature feature = this.toolView.feature;
        Pair previousCommand;
        if (!feature.commands.isEmpty()) {
            Pair<List<ContrastCommand>, Integer> undoneCommand = feature.commands.pop();
            // With nothing left to undo, fall back to the default command
            if (feature.commands.isEmpty()) {
                // The default snapshot is paired with face index 0, so undoing the only commit
                // returns to defaultCommand for face 0.
                previousCommand = new Pair(feature.defaultCommand, Integer.valueOf(0));
            } else {
                // peek keeps the earlier snapshot in commands; a second undo pops it.
                previousCommand = (Pair) feature.commands.peek();
            }
            // The undone snapshot is kept so RedoClickListener can push it back.
            feature.redoCommands.add(undoneCommand);
            s0.a(feature, null, null, new BelleVanViewCallback$undo$1(feature, previousCommand, null), 3, null);
        }
    }
}
