/*
 * Runs the crop-canvas tool panel: open waits for the editor's preview bitmap, keeps it in the
 * bitmap field and fills a horizontal list of crop ratios, whose picks go through onCropSelected
 * to the feature. The feature then drives showBitmap, showCropRect and updateCrop on this panel.
 * The crop window's rectangle reaches feature.cropRect by two routes: the window-change listener,
 * and a read scheduled 300 ms after each image or ratio change. close hides the panel and runs the
 * editor's follow-up steps before the caller's callback, while the boolean apply and close
 * variants choose between that path and the base close.
 */
package app.editor.cropcanvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageView;

import app.editor.R;
import app.editor.feature.base.FeatureView;
import editor.view.EditorView;
import app.editor.view.adapters.CropAdapter;
import app.editor.view.adapters.CropModel;
import app.editor.view.CropRatio;
import app.ui.core.view.list.decoration.SpacingItemDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CropCanvasFeatureView extends FeatureView implements CropCanvasView, CropAdapter.OnCropSelectedListener {
    public final CropCanvasFeature feature;
    public final Context context;
    public final EditorView editorView;
    /**
     * Built once in the constructor and attached in showBitmap, so every drag of the crop window
     * copies the current rectangle into feature.cropRect.
     */
    public final CropImageView.OnSetCropWindowChangeListener onCropWindowChangeListener;
    public final int layoutId;
    /**
     * Defaults to 0, and nothing in this class assigns it, so getHorizontalMargin returns 0 unless
     * another caller sets the public field.
     */
    public int horizontalMargin;
    public final int toolContainerId;
    /**
     * Preview from the editor, stored by the observer that open registers; it stays null until
     * that observer runs, so showBitmap called earlier would display no image.
     */
    public Bitmap bitmap;

    public CropCanvasFeatureView(CropCanvasFeature feature, Context context, EditorView editorView) {
        super(context, editorView, context.getString(R.string.label_tool_crop_canvas), R.drawable.ic_canvas_crop);
        this.feature = feature;
        this.context = context;
        this.editorView = editorView;
        this.layoutId = R.layout.layout_crop_tool;
        this.toolContainerId = R.id.cropToolContainer;
        this.onCropWindowChangeListener = new CropImageView.OnSetCropWindowChangeListener() {
            @Override
            public final void onCropWindowChanged() {
                CropCanvasFeature cropFeature = CropCanvasFeatureView.this.feature;
                ConstraintLayout view = CropCanvasFeatureView.this.getView();
                View cropView = view.findViewById(R.id.cropView);
                // Overwrites the feature's rectangle on each change, so the feature always holds
                // the latest window rather than an accumulated value.
                cropFeature.cropRect = ((CropImageView)cropView).getCropRect();
            }
        };
    }

    @Override
    public int getHorizontalMargin() {
        return this.horizontalMargin;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public int getToolContainerId() {
        return this.toolContainerId;
    }

    @Override
    public void onCropSelected(CropModel crop) {
        this.feature.onCropSelected(crop);
    }

    public void showBitmap(Bitmap bitmap) {
        final ConstraintLayout container = this.getView();
        ((CropImageView)container.findViewById(R.id.cropView)).setOnCropWindowChangedListener(this.onCropWindowChangeListener);
        // shows the preview stored by open(), not the argument
        ((CropImageView)container.findViewById(R.id.cropView)).setImageBitmap(this.bitmap);
        View cropView = container.findViewById(R.id.cropView);
        ((CropImageView)cropView).setCropShape(CropImageView.CropShape.RECTANGLE);
        // Each setter looks the crop view up again by id; all the lookups resolve to the same
        // CropImageView inside this container.
        cropView = container.findViewById(R.id.cropView);
        ((CropImageView)cropView).setGuidelines(CropImageView.Guidelines.ON);
        cropView = container.findViewById(R.id.cropView);
        ((CropImageView)cropView).setAutoZoomEnabled(false);
        // The delayed read gives feature.cropRect a value even if the user never touches the
        // window, since the change listener fires only on window changes.
        container.postDelayed(new Runnable() {
            @Override
            public final void run() {
                CropCanvasFeature cropFeature = CropCanvasFeatureView.this.feature;
                View view = container.findViewById(R.id.cropView);
                cropFeature.cropRect = ((CropImageView)view).getCropRect();
            }
        }, 300L);
    }

    public void showCropRect(CropRatio type) {
        final ConstraintLayout container = this.getView();
        View cropView = container.findViewById(R.id.cropView);
        ((CropImageView)cropView).setShowCropOverlay(true);
        switch(type) {
            case CROP_1_1:
                ((CropImageView)container.findViewById(R.id.cropView)).setAspectRatio(1, 1);
                ((CropImageView)container.findViewById(R.id.cropView)).setFixedAspectRatio(true);
                break;
            // setFixedAspectRatio(false) comes after setAspectRatio(1, 1), so the window starts
            // from 1:1 values but the user can then drag it to any shape.
            case CROP_CUSTOM:
                ((CropImageView)container.findViewById(R.id.cropView)).setAspectRatio(1,1);
                ((CropImageView)container.findViewById(R.id.cropView)).setFixedAspectRatio(false);
                break;
            // Ratios are width to height: 5:7 gives a window taller than wide, 16:9 one wider than
            // tall.
            case CROP_5_7:
                ((CropImageView)container.findViewById(R.id.cropView)).setAspectRatio(5, 7);
                ((CropImageView)container.findViewById(R.id.cropView)).setFixedAspectRatio(true);
                break;
            case CROP_4_5:
                ((CropImageView)container.findViewById(R.id.cropView)).setAspectRatio(4, 5);
                ((CropImageView)container.findViewById(R.id.cropView)).setFixedAspectRatio(true);
                break;
            case CROP_2_3:
                ((CropImageView)container.findViewById(R.id.cropView)).setAspectRatio(2, 3);
                ((CropImageView)container.findViewById(R.id.cropView)).setFixedAspectRatio(true);
                break;
            case CROP_16_9:
                ((CropImageView)container.findViewById(R.id.cropView)).setAspectRatio(16, 9);
                ((CropImageView)container.findViewById(R.id.cropView)).setFixedAspectRatio(true);
                break;
            case CROP_3_4:
                ((CropImageView)container.findViewById(R.id.cropView)).setAspectRatio(3, 4);
                ((CropImageView)container.findViewById(R.id.cropView)).setFixedAspectRatio(true);
                break;
        }

        final ConstraintLayout layout = this.getView();
        // Waits 300 ms so the rectangle is read after the view has applied the new ratio; reading
        // at once could store the window from the previous ratio.
        layout.postDelayed(new Runnable() {
            @Override
            public final void run() {
                CropCanvasFeature cropFeature = CropCanvasFeatureView.this.feature;
                View view = layout.findViewById(R.id.cropView);
                cropFeature.cropRect = ((CropImageView)view).getCropRect();
            }
        }, 300L);
    }

    public final void initCropToolsRecycler() {
        // The 0 orientation is LinearLayoutManager.HORIZONTAL, so the crop ratios scroll sideways
        // in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, false);
        RecyclerView cropRecycler = (RecyclerView)this.getView().findViewById(R.id.recyclerToolCrop);
        // The adapter reports picks back to this view through onCropSelected, which forwards them
        // to the feature.
        cropRecycler.setAdapter(new CropAdapter(this));
        cropRecycler = (RecyclerView)this.getView().findViewById(R.id.recyclerToolCrop);
        cropRecycler.setLayoutManager(linearLayoutManager);
        ((RecyclerView)this.getView().findViewById(R.id.recyclerToolCrop)).addItemDecoration(new SpacingItemDecoration(this.context.getResources().getDimensionPixelSize(R.dimen.itemSpacing), this.context.getResources().getDimensionPixelSize(R.dimen.itemHalfSpacing)));
    }

    public void updateCrop(List<CropModel> filters) {
        RecyclerView cropRecycler = (RecyclerView)this.getView().findViewById(R.id.recyclerToolCrop);
        RecyclerView.Adapter adapter = cropRecycler.getAdapter();
        // When the recycler has no adapter yet, or an adapter of another type, the cast below sees
        // null and the update is skipped without error.
        if(!(adapter instanceof CropAdapter)) {
            adapter = null;
        }

        CropAdapter cropAdapter = (CropAdapter)adapter;
        if(cropAdapter != null) {
            // Replaces the whole list in place and then redraws every row, so rows for ratios
            // missing from the new list disappear.
            cropAdapter.crops.clear();
            cropAdapter.crops.addAll(filters);
            cropAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void close(final Function0<Unit> callback) {
        // Only this override hides the toolbar; the boolean variants that go to super.close skip
        // this step.
        if(this.getShouldHideEditorView()) {
            this.editorView.hideToolbar();
        }

        final class ApplyCropAction extends Lambda<Unit> implements Function0<Unit> {
            ApplyCropAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                // Runs only after showView has finished hiding the panel, so these editor steps
                // follow the closing animation.
                CropCanvasFeatureView.this.editorView.showRetry();
                g.k.a.e.e.s.f.c(CropCanvasFeatureView.this.editorView, null, 1, null);
                // The caller's callback is wrapped here, so it runs only when this helper invokes
                // the wrapper, not when close returns.
                g.k.a.e.e.s.f.a(CropCanvasFeatureView.this.editorView, false, null, null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        callback.invoke();
                        return Unit.INSTANCE;
                    }
                }, 6, null);
                return Unit.INSTANCE;
            }
        }

        this.showView(this.getView(), false, new ApplyCropAction());
    }

    @Override
    public void open(final Function0<Unit> callback) {
        final class ExportCropAction extends Lambda<Unit> implements Function0<Unit> {
            ExportCropAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                // The panel's own work waits for the preview: the bitmap is stored and the ratio
                // list set up before the caller's callback runs.
                CropCanvasFeatureView.this.editorView.observePreview(new Function1<Bitmap, Unit>() {
                    @Override
                    public Unit invoke(Bitmap it) {
                        CropCanvasFeatureView.this.bitmap = it;
                        // Sets a new adapter and layout manager and adds one more spacing
                        // decoration to the same recycler.
                        CropCanvasFeatureView.this.initCropToolsRecycler();

                        callback.invoke();
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        }

        super.open(new ExportCropAction());
    }

    public void apply(boolean isActiveLayer, Function0<Unit> callback) {
        // On the active layer the base close runs directly, bypassing this class's toolbar hide
        // and the editor steps of the override.
        if (isActiveLayer) {
            super.close(callback);
        } else {
            this.close(callback);
        }
    }

    public void close(boolean isActiveLayer, Function0<Unit> callback) {
        // Follows the same branches as apply, so both calls behave the same for a given
        // isActiveLayer.
        if (isActiveLayer) {
            super.close(callback);
        } else {
            this.close(callback);
        }
    }
}
