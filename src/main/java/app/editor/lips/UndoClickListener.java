/*
 * Undo handler: it pops an entry from commands into redoCommands and passes the state to restore,
 * in an UndoClickLambda, to s0.a.
 */
package app.editor.lips;

import android.view.View;

import e.a.a.a.x0.m.s0;

import kotlin.Pair;

public final class UndoClickListener implements View.OnClickListener {

    public final LipsFeatureView view;

    public UndoClickListener(LipsFeatureView lipsFeatureView) {
        this.view = lipsFeatureView;
    }

    @Override
    public final void onClick(View view) {
        LipsFeature lipsFeature = this.view.lipsFeature;
        if (!lipsFeature.commands.isEmpty()) {
            Pair pop = lipsFeature.commands.pop();
            // The state to restore is what peek now returns. If the popped entry was the only one,
            // it is (defaultCommands, 0), so undoing a single change goes back to the defaults.
            Pair pair = lipsFeature.commands.isEmpty() ? new Pair(lipsFeature.defaultCommands, (Integer) 0) : lipsFeature.commands.peek();
            lipsFeature.redoCommands.add(pop);
            s0.a(lipsFeature, null, null, new UndoClickLambda(lipsFeature, pair, null), 3, null);
        }
    }
}
