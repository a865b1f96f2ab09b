package app.editor.colormix;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.norrebex.gradient.photo.editor.view.ColorCircleView;
import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.photoeditor.domain.AdjustableFilterGroupParam;

import java.util.Arrays;
import java.util.List;

import app.editor.R;
import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import app.res.string.ViewIds;
import editor.view.EditorView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The color mix panel: a circle for each colour band and the chosen band's hue, saturation and
 * luminance sliders. ColorMixSetupTask fills the sliders for a band; the slider listeners report
 * to the feature (callback).
 */
public final class ColorMixPanel extends FilterGroupFeatureView implements FeatureApi {
    public static final List<String> BANDS = Arrays.asList("red", "orange", "yellow", "green", "aqua", "blue", "purple", "magenta");
    // Each band's hue in degrees, in BANDS order.
    private static final float[] HUES = {0f, 30f, 60f, 120f, 180f, 240f, 270f, 300f};

    public final ColorMixFeature callback;

    public ColorMixPanel(Context context, EditorView editorView, ColorMixFeature callback, ToolModel toolModel) {
        super(context, editorView, callback, toolModel);
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_color_mix_tool;
    }

    @Override
    public int getToolContainerId() {
        return R.id.colorMixToolContainer;
    }

    @Override
    public boolean getStandardSliders() {
        return false;
    }

    @Override
    public void open(Function0<Unit> callback) {
        super.open(() -> {
            LinearLayout colors = getView().findViewById(R.id.colorMixColors);
            for (int i = 0; i < BANDS.size(); i++) {
                String band = BANDS.get(i);
                colors.getChildAt(i).setOnClickListener(view -> selectBand(band));
            }
            selectBand(BANDS.get(0));
            callback.invoke();
            return Unit.INSTANCE;
        });
    }

    // Marks the band's circle and points the three sliders at the band's values.
    private void selectBand(String band) {
        ConstraintLayout layout = getView();
        LinearLayout colors = layout.findViewById(R.id.colorMixColors);
        for (int i = 0; i < BANDS.size(); i++) {
            ((ColorCircleView) colors.getChildAt(i)).setActive(BANDS.get(i).equals(band));
        }
        AdjustableFilterGroupParam param = callback.band(band + "Hsl");
        ((SimpleSliderView) layout.findViewById(ViewIds.hueSeekbar)).setOnProgressChangeListener(new HueSliderListener(layout, this, param));
        ((SimpleSliderView) layout.findViewById(ViewIds.saturationSeekbar)).setOnProgressChangeListener(new SaturationSliderListener(layout, this, param));
        ((SimpleSliderView) layout.findViewById(ViewIds.luminanceSeekbar)).setOnProgressChangeListener(new LuminanceSliderListener(layout, this, param));
        new ColorMixSetupTask(layout, this, param).run();
    }

    /** A slider track's two end colours: the band's neighbour hues, grey to full colour, black to white. */
    public int[] lineGradientColors(String groupName, String channel) {
        float hue = HUES[BANDS.indexOf(groupName.replace("Hsl", ""))];
        switch (channel) {
            case "hue":
                return new int[]{Color.HSVToColor(new float[]{(hue + 330f) % 360f, 1f, 1f}), Color.HSVToColor(new float[]{(hue + 30f) % 360f, 1f, 1f})};
            case "saturation":
                return new int[]{Color.GRAY, Color.HSVToColor(new float[]{hue, 1f, 1f})};
            default:
                return new int[]{Color.BLACK, Color.WHITE};
        }
    }

    /** Sets the alpha of each view the group holds. */
    public void setGroupAlpha(ConstraintLayout container, Group group, float alpha) {
        for (int id : group.getReferencedIds()) {
            View view = container.findViewById(id);
            view.setAlpha(alpha);
        }
    }
}
