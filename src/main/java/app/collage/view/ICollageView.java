/*
 * Contract between the collage tool and its panel. It gives access to the panel's root view, size
 * and adapters. It has calls that fill the format, aspect-ratio and color lists, and calls that
 * change the collage, the aspect ratio or the bitmap.
 */
package app.collage.view;

import android.graphics.Bitmap;
import android.util.Size;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.xwray.groupie.GroupAdapter;

import java.util.List;

import app.editor.feature.base.AnimatedHost;
import app.editor.view.adapters.ColorModel;
import g.r.a.g_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The collage tool's panel (CollageFeatureView) as the tool calls it: show and setImage are the
 * tool's names for changeAspectRatio and setOriginalBitmap; setupSliderView opens the panel and
 * close() closes it.
 */
public interface ICollageView extends AnimatedHost {
    ConstraintLayout getView();

    Size getViewSize();

    AspectRatioAdapter getAspectRatioAdapter();

    GroupAdapter<g_2> getFormatGroupAdapter();

    void close();

    /**
     * Delivers the list of per-cell CollageViewModel snapshots to the callback instead of
     * returning it.
     */
    void apply(Function1<? super List<CollageViewModel>, Unit> callback);

    void changeAspectRatio(CollageFeature.AspectRatio aspectRatio);

    void changeCollage(CollageFeature.Collage collage);

    /**
     * Receives collage groups, while setupAspectRatioRecyclerView receives flat aspect-ratio
     * items.
     */
    void setupFormatRecyclerView(List<CollageFeature.CollageGroup> collageGroupsItems);

    void setupAspectRatioRecyclerView(List<CollageFeature.AspectRatio> aspectRatioItems);

    void setupColorList(List<ColorModel> colorList);

    void updateColorListByIndex(int index);

    void setToCurrentImage(Bitmap bitmap);

    void setOriginalBitmap(Bitmap bitmap);

    default void show(CollageFeature.AspectRatio aspectRatio) {
        changeAspectRatio(aspectRatio);
    }

    default void setImage(Bitmap bitmap) {
        setOriginalBitmap(bitmap);
    }

    void setupSliderView(Function0<Unit> callback);
}
