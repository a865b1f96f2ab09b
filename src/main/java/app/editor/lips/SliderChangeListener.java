/*
 * Slider listener for the lips tool. On each change it shows the param's title and signed value in
 * the lips slider. Then, depending on the feature's mode, it writes the progress into the current
 * face's size, height or width and registers a matching update action through addCommand. Those
 * actions clear isResizeInProgress, which this listener sets to hold back further uncommitted
 * changes until then.
 */
package app.editor.lips;

import android.view.View;
import android.widget.TextView;

import app.common.base.LipsMode;
import app.res.string.ViewIds;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterParam;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SliderChangeListener implements SimpleSliderView.OnChangeListener {

    /**
     * Supplies only the title label; the displayed number comes from the slider's value argument.
     */
    public final AdjustableFilterParam filterParam;
    public final LipsFeatureView view;

    public SliderChangeListener(LipsFeatureView lipsFeatureView, AdjustableFilterParam adjustableFilterParam) {
        this.view = lipsFeatureView;
        this.filterParam = adjustableFilterParam;
    }

    @Override
    public void onValueChanged(SimpleSliderView simpleSliderView, int progress, int value, boolean commit) {
        String str;
        Function0<Unit> action;
        View findViewById = this.view.getContentView().findViewById(ViewIds.lipsSlider);
        TextView textView = (TextView) findViewById.findViewById(ViewIds.multiSliderToolName);
        textView.setText(this.filterParam.getTitle());
        // Only positive values take the '+' branch. Zero and negatives use String.valueOf, so -7
        // shows as "-7".
        if (value > 0) {
            str = g.d.b.a.a.a('+', value);
        } else {
            str = String.valueOf(value);
        }
        View findViewById2 = this.view.getContentView().findViewById(ViewIds.lipsSlider);
        TextView textView2 = (TextView) findViewById2.findViewById(ViewIds.multiSliderToolValue);
        textView2.setText(str);
        LipsFeature lipsFeature = this.view.lipsFeature;
        LipsMode mode = lipsFeature.mode;
        // In any mode other than SIZE, HEIGHT or WIDTH the labels still update, but no face
        // changes.
        if (mode == LipsMode.SIZE) {
            // A change is written if it differs from the stored value while no resize is pending,
            // or whenever commit is true. For example, with a stored size of 40, progress 45 with
            // the flag set and commit false is dropped. The same move with commit true is written,
            // even when progress equals 40.
            if ((lipsFeature.faces.get(lipsFeature.currentFaceIndex).size != progress && !lipsFeature.isResizeInProgress) || commit) {
                lipsFeature.faces.get(lipsFeature.currentFaceIndex).size = progress;
                lipsFeature.isResizeInProgress = true;
                action = new SizeUpdateAction(lipsFeature);
                lipsFeature.addCommand(commit, action);
            }
        } else if (mode == LipsMode.HEIGHT) {
            if ((lipsFeature.faces.get(lipsFeature.currentFaceIndex).height != progress && !lipsFeature.isResizeInProgress) || commit) {
                lipsFeature.faces.get(lipsFeature.currentFaceIndex).height = progress;
                lipsFeature.isResizeInProgress = true;
                action = new HeightUpdateAction(lipsFeature);
                lipsFeature.addCommand(commit, action);
            }
        } else if (mode == LipsMode.WIDTH && ((lipsFeature.faces.get(lipsFeature.currentFaceIndex).width != progress && !lipsFeature.isResizeInProgress) || commit)) {
            lipsFeature.faces.get(lipsFeature.currentFaceIndex).width = progress;
            lipsFeature.isResizeInProgress = true;
            action = new WidthUpdateAction(lipsFeature);
            lipsFeature.addCommand(commit, action);
        }
    }
}
