/*
 * Declares what a double-exposure screen must support beyond AnimatedHost: loading and ready
 * states, taking two or three bitmaps with a blend layout, listing filters, previews and
 * categories, showing a blend mode, and clearing, refreshing or resetting itself.
 */
package app.feature.doubleexposure;

import android.graphics.Bitmap;

import app.editor.feature.base.AnimatedHost;
import app.editor.model.BlendParam;
import app.editor.model.ToolBase;
import app.editor.view.adapters.CategoryModel;
import app.blend.BlendMode2;

import java.util.List;

public interface DoubleExposureView extends AnimatedHost {
    void clear();

    Float[] getPointRange(float x, float y);

    void hideControls();

    void onReady();

    void refresh();

    void resetView();

    void setAllBitmaps(Bitmap bitmap, Bitmap bitmap2, Bitmap bitmap3, BlendParam blendParam, boolean flag);

    void setBitmaps(Bitmap bitmap, Bitmap bitmap2);

    void setFilters(List<? extends ToolBase> list, int i);

    void setLoading(boolean loading);

    void setPreviews(List<? extends ToolBase> list, int i);

    void show(BlendMode2 blendMode2);

    void showItems(List<CategoryModel> list);

    void showPreview();
}
