/*
 * Redo button handler, attached during BelleVanToolView's setup: moves the newest entry from the
 * feature's redoCommands back onto commands, then passes that entry to
 * BelleVanViewCallback$redo$1.
 */
package app.bellevan;

import android.view.View;

import app.common.base.ContrastCommand;

import e.a.a.a.x0.m.s0;

import java.util.List;

import kotlin.Pair;

public final class RedoClickListener implements View.OnClickListener {
    public final BelleVanToolView toolView;

    public RedoClickListener(BelleVanToolView belleVanToolView) {
        this.toolView = belleVanToolView;
    }

    @Override
    public final void onClick(View view) {
        BelleVanFeature feature = this.toolView.feature;
        // With an empty redo stack the click does nothing, so pop is never called on an empty
        // stack.
        if (!feature.redoCommands.isEmpty()) {
            Pair<List<ContrastCommand>, Integer> redoneCommand = feature.redoCommands.pop();
            feature.commands.add(redoneCommand);
            s0.a(feature, null, null, new BelleVanViewCallback$redo$1(feature, redoneCommand, null), 3, null);
        }
    }
}
