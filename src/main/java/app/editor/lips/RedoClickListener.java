/*
 * Redo handler: it pops an entry from redoCommands, adds it to commands and passes it with the
 * feature in a RedoClickLambda to s0.a.
 */
package app.editor.lips;

import android.view.View;

import e.a.a.a.x0.m.s0;

import kotlin.Pair;

public final class RedoClickListener implements View.OnClickListener {

    public final LipsFeatureView view;

    public RedoClickListener(LipsFeatureView lipsFeatureView) {
        this.view = lipsFeatureView;
    }

    @Override
    public final void onClick(View view) {
        LipsFeature lipsFeature = this.view.lipsFeature;
        // With nothing to redo, the click does nothing. The entry returns to commands before s0.a
        // is called.
        if (!lipsFeature.redoCommands.isEmpty()) {
            Pair pop = lipsFeature.redoCommands.pop();
            lipsFeature.commands.add(pop);
            s0.a(lipsFeature, null, null, new RedoClickLambda(lipsFeature, pop, null), 3, null);
        }
    }
}
