package app.editor.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageView;

import app.res.string.DimenIds;
import app.res.string.DrawableRes;
import app.res.string.Layouts;
import app.res.string.StringIds;
import app.res.string.ViewIds;
import app.editor.feature.base.FeatureView;
import editor.view.EditorView;
import app.editor.view.adapters.CropAdapter;
import app.editor.view.adapters.CropModel;
import app.editor.view.CropRatio;
import app.ui.core.view.list.decoration.SpacingItemDecoration;

import e.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = {"\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\0\b\0\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u0003B\u001d\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u0016\u0010\u0015\u001a\u00020\u00162\f\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00160\u0018H\u0016J\u0016\u0010\u0019\u001a\u00020\u00162\f\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00160\u0018H\u0016J\b\u0010\u001a\u001a\u00020\u0016H\u0002J\u0010\u0010\u001b\u001a\u00020\u00162\u0006\u0010\u001c\u001a\u00020\u001dH\u0016J\u0016\u0010\u001e\u001a\u00020\u00162\f\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00160\u0018H\u0016J\u0010\u0010\u001f\u001a\u00020\u00162\u0006\u0010 \u001a\u00020!H\u0016J\u0010\u0010\"\u001a\u00020\u00162\u0006\u0010#\u001a\u00020$H\u0016J\u0016\u0010%\u001a\u00020\u00162\f\u0010&\u001a\b\u0012\u0004\u0012\u00020\u001d0'H\u0016R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u000b\u001a\u00020\fX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0014\u0010\u000f\u001a\u00020\fX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u000eR\u000e\u0010\u0011\u001a\u00020\u0012X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0013\u001a\u00020\fX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u000e\u00a8\u0006("}, d2 = {"Lcom/norrebex/gradient/photo/editor/feature/crop/CropFeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/base/FeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/crop/CropView;", "Lcom/norrebex/gradient/photo/editor/view/adapters/CropAdapter$OnCropSelectedListener;", "feature", "Lcom/norrebex/gradient/photo/editor/feature/crop/CropFeature;", "context", "Landroid/content/Context;", "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "(Lcom/norrebex/gradient/photo/editor/feature/crop/CropFeature;Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/view/EditorView;)V", "horizontalMargin", "", "getHorizontalMargin", "()I", "layoutId", "getLayoutId", "onCropWindowChangeListener", "Lcom/theartofdev/edmodo/cropper/CropImageView$OnSetCropWindowChangeListener;", "toolContainerId", "getToolContainerId", "apply", "", "callback", "Lkotlin/Function0;", "close", "initCropToolsRecycler", "onCropSelected", "crop", "Lcom/norrebex/gradient/photo/editor/view/adapters/CropModel;", "open", "showBitmap", "bitmap", "Landroid/graphics/Bitmap;", "showCropRect", "type", "Lcom/norrebex/gradient/photo/photoeditor/frontend/CropType;", "updateCrop", "filters", "", "editor_release"}, k = 1, mv = {1, 4, 0})
public final class CropFeatureView extends FeatureView implements CropView, CropAdapter.OnCropSelectedListener {
    public int horizontalMargin;
    public final CropTool feature;
    public final Context context;
    public final int layoutId;
    public final CropImageView.OnSetCropWindowChangeListener onCropWindowChangeListener;
    public final int toolContainerId;

    public CropFeatureView(CropTool cropTool, Context context, EditorView editorView) {
        super(context, editorView, context.getString(StringIds.label_tool_crop), DrawableRes.ic_crop_layer);
        this.feature = cropTool;
        this.context = context;
        this.layoutId = Layouts.layout_crop_tool;
        this.toolContainerId = ViewIds.cropToolContainer;
        // Keeps the feature's crop rect in sync with the crop window.
        this.onCropWindowChangeListener = new CropImageView.OnSetCropWindowChangeListener() {
            @Override
            public final void onCropWindowChanged() {
                CropTool cropFeature = CropFeatureView.this.feature;
                CropImageView cropImageView = (CropImageView) CropFeatureView.this.getView().findViewById(ViewIds.cropView);
                Intrinsics.checkNotNullExpressionValue(cropImageView, "view.cropView");
                cropFeature.cropRect = cropImageView.getCropRect();
            }
        };
    }

    @Override
    public void show(Function0<Unit> function0) {
        super.show(function0);
    }

    @Override
    public void onCropSelected(CropModel cropModel) {
        this.feature.onCropSelected(cropModel);
    }

    public void showCropRect(CropRatio cropRatio) {
        Intrinsics.checkNotNullParameter(cropRatio, "type");
        View v = this.getView();

        CropImageView cropImageView = (CropImageView) v.findViewById(ViewIds.cropView);
        Intrinsics.checkNotNullExpressionValue(cropImageView, "cropView");
        cropImageView.setShowCropOverlay(true);
        switch (cropRatio) {
            case CROP_16_9:
                ((CropImageView) v.findViewById(ViewIds.cropView)).setAspectRatio(16, 9);
                ((CropImageView) v.findViewById(ViewIds.cropView)).setFixedAspectRatio(true);
                break;
            case CROP_2_3:
                ((CropImageView) v.findViewById(ViewIds.cropView)).setAspectRatio(2, 3);
                ((CropImageView) v.findViewById(ViewIds.cropView)).setFixedAspectRatio(true);
                break;
            case CROP_3_4:
                ((CropImageView) v.findViewById(ViewIds.cropView)).setAspectRatio(3, 4);
                ((CropImageView) v.findViewById(ViewIds.cropView)).setFixedAspectRatio(true);
                break;
            case CROP_4_5:
                ((CropImageView) v.findViewById(ViewIds.cropView)).setAspectRatio(4, 5);
                ((CropImageView) v.findViewById(ViewIds.cropView)).setFixedAspectRatio(true);
                break;
            case CROP_1_1:
                ((CropImageView) v.findViewById(ViewIds.cropView)).setAspectRatio(1, 1);
                ((CropImageView) v.findViewById(ViewIds.cropView)).setFixedAspectRatio(true);
                break;
            case CROP_CUSTOM:
                ((CropImageView) v.findViewById(ViewIds.cropView)).setAspectRatio(1, 1);
                ((CropImageView) v.findViewById(ViewIds.cropView)).setFixedAspectRatio(false);
                break;
            case CROP_5_7:
                ((CropImageView) v.findViewById(ViewIds.cropView)).setAspectRatio(5, 7);
                ((CropImageView) v.findViewById(ViewIds.cropView)).setFixedAspectRatio(true);
                break;
            default:
                break;
        }
        ConstraintLayout layout = this.getView();
        layout.postDelayed(new CropRectUpdater(layout, this), 300);
    }

    public void showBitmap(Bitmap bitmap) {
        ConstraintLayout v = this.getView();
        ((CropImageView) v.findViewById(ViewIds.cropView)).setOnCropWindowChangedListener(this.onCropWindowChangeListener);
        ((CropImageView) v.findViewById(ViewIds.cropView)).setImageBitmap(bitmap);
        CropImageView cropView = (CropImageView) v.findViewById(ViewIds.cropView);
        Intrinsics.checkNotNullExpressionValue(cropView, "cropView");
        cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
        CropImageView cropView2 = (CropImageView) v.findViewById(ViewIds.cropView);
        Intrinsics.checkNotNullExpressionValue(cropView2, "cropView");
        cropView2.setGuidelines(CropImageView.Guidelines.ON);
        CropImageView cropView3 = (CropImageView) v.findViewById(ViewIds.cropView);
        Intrinsics.checkNotNullExpressionValue(cropView3, "cropView");
        cropView3.setAutoZoomEnabled(false);
        v.postDelayed(new BitmapCropRectUpdater(v, this, bitmap), 300);
    }

    @Override
    public void hide(Function0<Unit> hide) {
        super.hide(new CropCallbackWrapper(hide));
    }

    public void close(Function0<Unit> close) {
        super.show(close);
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
    public int getHorizontalMargin() {
        return this.horizontalMargin;
    }

    public final void initCropToolsRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, false);
        RecyclerView recyclerView = (RecyclerView) this.getView().findViewById(ViewIds.recyclerToolCrop);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "view.recyclerToolCrop");
        recyclerView.setAdapter(new CropAdapter(this));
        RecyclerView recyclerView2 = (RecyclerView) this.getView().findViewById(ViewIds.recyclerToolCrop);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "view.recyclerToolCrop");
        recyclerView2.setLayoutManager(linearLayoutManager);
        ((RecyclerView) this.getView().findViewById(ViewIds.recyclerToolCrop)).addItemDecoration(new SpacingItemDecoration(this.context.getResources().getDimensionPixelSize(DimenIds.itemSpacing), this.context.getResources().getDimensionPixelSize(DimenIds.itemHalfSpacing)));
    }

    public void updateCrop(List<CropModel> list) {
        Intrinsics.checkNotNullParameter(list, "filters");
        RecyclerView recyclerView = (RecyclerView) this.getView().findViewById(ViewIds.recyclerToolCrop);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "cropRecycler");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof CropAdapter)) {
            adapter = null;
        }
        CropAdapter cropAdapter = (CropAdapter) adapter;
        if (cropAdapter != null) {
            cropAdapter.crops.clear();
            cropAdapter.crops.addAll(list);
            cropAdapter.notifyDataSetChanged();
        }
    }

    // Sets up the crop list before running the given callback.
    private final class CropCallbackWrapper extends Lambda implements Function0 {
        final Function0 $callback;

        CropCallbackWrapper(Function0 function0) {
            super(0);
            this.$callback = function0;
        }

        @Override
        public Object invoke() {
            CropFeatureView.this.initCropToolsRecycler();
            $callback.invoke();
            return Unit.INSTANCE;
        }
    }
}
