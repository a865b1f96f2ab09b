/*
 * Slider listener for brows contrast: it shows the parameter title and signed value, stores
 * progress as the contrast of the current face's command, and on release records an undo snapshot
 * of every face's commands before handing ElvaTraResizeCoroutine to s0.a.
 */
package app.feature.elvatra;

import android.view.View;
import android.widget.TextView;

import app.common.base.ContrastCommand;
import app.res.string.ViewIds;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import e.a.a.a.x0.m.s0;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BrowsSliderListener implements SimpleSliderView.OnValueChangeListener {
    public final AdjustableFilterParam param;
    public final ElvaTraFeatureView featureView;

    public BrowsSliderListener(ElvaTraFeatureView elvaTraFeatureView, AdjustableFilterParam adjustableFilterParam) {
        this.featureView = elvaTraFeatureView;
        this.param = adjustableFilterParam;
    }

    @Override
    public void onValueChanged(SimpleSliderView sliderView, int progress, int value, boolean finished) {
        View slider = this.featureView.getView().findViewById(ViewIds.elvaTraSlider);
        TextView nameView = (TextView) slider.findViewById(ViewIds.multiSliderToolName);
        nameView.setText(this.param.getTitle());
        // Positive values go through g.d.b.a.a.a with a '+' sign, while zero and negatives print
        // as they are. The label shows value, but progress is what gets stored.
        String text = value > 0 ? g.d.b.a.a.a('+', value) : String.valueOf(value);
        View valueSlider = this.featureView.getView().findViewById(ViewIds.elvaTraSlider);
        TextView valueView = (TextView) valueSlider.findViewById(ViewIds.multiSliderToolValue);
        valueView.setText(text);
        ElvaTraFeature elvaTraFeature = this.featureView.feature;
        // Mid-drag events are dropped when progress equals the stored contrast or a resize is
        // still running. A finished event always passes, so a release is recorded even with no
        // change. Example: contrast 40, progress 40, not finished, so the method returns.
        if ((elvaTraFeature.curCommand.get(elvaTraFeature.currentFace).contrast == progress || elvaTraFeature.isResizeInProgress) && !finished) {
            return;
        }
        elvaTraFeature.curCommand.get(elvaTraFeature.currentFace).setContrast(progress);
        // ClearInProgressAction resets this flag, and until it runs, unfinished moves are ignored.
        elvaTraFeature.isResizeInProgress = true;
        ClearInProgressAction clearInProgressAction = new ClearInProgressAction(elvaTraFeature);
        if (finished) {
            Iterable<ContrastCommand> iterable = elvaTraFeature.curCommand;
            Collection<ContrastCommand> copies = new ArrayList<>(g.k.a.e.e.s.f.a(iterable, 10));
            for (ContrastCommand command : iterable) {
                copies.add(ContrastCommand.copyOf(command, 0, 0, 3));
            }
            List<ContrastCommand> snapshot = kotlin.collections.CollectionsKt.toList(copies);
            elvaTraFeature.commands.add(new Pair<>(snapshot, elvaTraFeature.currentFace));
            // A new step clears the redo history, and the undo and redo counts shown are
            // refreshed.
            elvaTraFeature.redoCommands.clear();
            ElvaTraView view = elvaTraFeature.view;
            ((ElvaTraFeatureView) view).updateUndoRedo(elvaTraFeature.commands.size(), elvaTraFeature.redoCommands.size());
        }
        s0.a(elvaTraFeature, null, null, new ElvaTraResizeCoroutine(elvaTraFeature, clearInProgressAction, null), 3, null);
    }
}
