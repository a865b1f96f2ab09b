/*
 * Slider callback built during BelleVanToolView's setup: writes the value into the selected face's
 * contrast command. A committed change also records an undo snapshot of every face's command. Each
 * applied change ends by passing a BelleVanResizeCoroutine to s0.a.
 */
package app.bellevan;

import app.common.base.ContrastCommand;

import e.a.a.a.x0.m.s0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SliderChangeAction extends Lambda<Unit> implements Function2<Integer, Boolean, Unit> {
    public final BelleVanToolView.ViewSetupAction this$0;

    public SliderChangeAction(BelleVanToolView.ViewSetupAction viewSetupAction) {
        super(2);
        this.this$0 = viewSetupAction;
    }

    @Override
    public Unit invoke(Integer progress, Boolean commit) {
        int value = progress.intValue();
        boolean isCommit = commit;
        BelleVanFeature feature = this.this$0.this$0.feature;
        // A committed change always applies; otherwise only a new value while no resize is running
        if (feature.curCommand.get(feature.faceIndex).contrast != value && !feature.isResizeInProgress || isCommit) {
            feature.curCommand.get(feature.faceIndex).setContrast(value);
            // Example: contrast 40 and no resize running, a drag to 45 applies and sets this flag.
            // A drag to 50 before ClearPendingAction runs is skipped. Releasing at 50 commits and
            // applies anyway.
            feature.isResizeInProgress = true;
            ClearPendingAction clearPendingAction = new ClearPendingAction(feature);
            if (isCommit) {
                Iterable curCommand = feature.curCommand;
                // Each command is copied with the same values, so later setContrast calls on
                // curCommand do not alter the stored snapshot.
                Collection arrayList = new ArrayList(g.k.a.e.e.s.f.a(curCommand, 10));
                Iterator it = curCommand.iterator();
                while (it.hasNext()) {
                    arrayList.add(ContrastCommand.copy$default((ContrastCommand) it.next(), 0, 0, 3));
                }
                List commandsCopy = kotlin.collections.CollectionsKt.toList(arrayList);
                Integer faceIndex = feature.faceIndex;
                feature.commands.add(new Pair(commandsCopy, faceIndex));
                // A fresh commit drops all redo entries, because they no longer follow the new
                // history.
                feature.redoCommands.clear();
                // The buttons get the new sizes; for example, three commits show undo 3 and redo
                // 0.
                BelleVanViewContract view = feature.view;
                ((BelleVanToolView) view).updateUndoRedo(feature.commands.size(), feature.redoCommands.size());
            }
            // ClearPendingAction is handed along to reset isResizeInProgress.
            s0.a(feature, null, null, new BelleVanResizeCoroutine(feature, clearPendingAction, null), 3, null);
        }
        return Unit.INSTANCE;
    }
}
