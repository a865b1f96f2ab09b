/*
 * Redo button: pops an entry from redoCommands, adds it back to commands, and gives it to
 * RedoClickJob through s0.a; each entry pairs a list of commands with a face index.
 */
package app.feature.elvatra;

import android.view.View;

import app.common.base.ContrastCommand;
import e.a.a.a.x0.m.s0;

import kotlin.Pair;

import java.util.List;

public final class RedoClickListener implements View.OnClickListener {
    public final ElvaTraFeatureView featureView;

    public RedoClickListener(ElvaTraFeatureView elvaTraFeatureView) {
        this.featureView = elvaTraFeatureView;
    }

    @Override
    public final void onClick(View view) {
        ElvaTraFeature elvaTraFeature = this.featureView.feature;
        // With nothing to redo, the click does nothing.
        if (!elvaTraFeature.redoCommands.isEmpty()) {
            Pair<List<ContrastCommand>, Integer> redone = elvaTraFeature.redoCommands.pop();
            elvaTraFeature.commands.add(redone);
            s0.a(elvaTraFeature, null, null, new RedoClickJob(elvaTraFeature, redone, null), 3, null);
        }
    }
}
