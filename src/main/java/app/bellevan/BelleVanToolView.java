package app.bellevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.R;
import app.editor.feature.base.BeautyFeatureView;
import app.editor.model.ToolModel;
import app.editor.model.ToolTipsManager;

import com.norrebex.gradient.photo.editor.view.SimpleSliderView;
import com.norrebex.gradient.photo.editor.view.UndoRedoView;
import com.norrebex.gradient.photo.photoeditor.frontend.ZoomView;

import editor.view.EditorView;
import editor.view.ToolTipMenu;

import androidx.core.view.ViewCompat;

import e.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(bv = {1, 0, 3}, d1 = "\0Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u00012\u00020\u0002B-\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\u0006\u0010\u000b\u001a\u00020\f\u00a2\u0006\u0002\u0010\rJ\u0016\u0010\u0016\u001a\u00020\u00172\f\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u00170\u0019H\u0016J\b\u0010\u001a\u001a\u00020\u0017H\u0016J\u0016\u0010\u001b\u001a\u00020\u00172\f\u0010\u0018\u001a\b\u0012\u0004\u0012\u00020\u00170\u0019H\u0016J\u001c\u0010\u001c\u001a\u00020\u00172\u0012\u0010\u0018\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u00170\u001dH\u0002J\u001c\u0010\u001e\u001a\u00020\u00172\u0012\u0010\u0018\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u00170\u001dH\u0016J\b\u0010\u001f\u001a\u00020\u0017H\u0002J\u0010\u0010 \u001a\u00020\u00172\u0006\u0010!\u001a\u00020\"H\u0016J\u0012\u0010#\u001a\u00020\u00172\b\u0010$\u001a\u0004\u0018\u00010\fH\u0016J\u0010\u0010%\u001a\u00020\u00172\u0006\u0010&\u001a\u00020\u000fH\u0016J\u0018\u0010'\u001a\u00020\u00172\u0006\u0010(\u001a\u00020\u000f2\u0006\u0010)\u001a\u00020\u000fH\u0016J\u0018\u0010*\u001a\u00020\u00172\u0006\u0010$\u001a\u00020\f2\u0006\u0010+\u001a\u00020,H\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u000e\u001a\u00020\u000fX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R\u0014\u0010\u0012\u001a\u00020\u000fX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0011R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0014\u001a\u00020\u000fX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\u0011R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006-", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/bellevan/BelleVanFeatureView;",
        "Lcom/norrebex/gradient/photo/editor/feature/base/BeautyFeatureView;",
        "Lcom/norrebex/gradient/photo/editor/feature/bellevan/IBelleVanView;", "feature",
        "Lcom/norrebex/gradient/photo/editor/feature/bellevan/BelleVanFeature;", "context",
        "Landroid/content/Context;", "toolModel", "Lcom/norrebex/gradient/photo/editor/model/ToolModel;",
        "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "originalBitmap",
        "Landroid/graphics/Bitmap;",
        "(Lcom/norrebex/gradient/photo/editor/feature/bellevan/BelleVanFeature;Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/model/ToolModel;Lcom/norrebex/gradient/photo/editor/view/EditorView;Landroid/graphics/Bitmap;)V",
        "horizontalMargin", "", "getHorizontalMargin", "()I", "layoutId", "getLayoutId", "toolContainerId",
        "getToolContainerId", "apply", "", "callback", "Lkotlin/Function0;", "disableSlider", "open",
        "preparePreviewImage", "Lkotlin/Function1;", "setupPreviewImage", "setupUndoRedo", "showToolTip", "toolTip",
        "Lcom/norrebex/gradient/photo/editor/model/ToolTipsManager$ToolTip;", "updateImage", "bitmap",
        "updateSlider", "progress", "updateUndoRedo", "undoCount", "redoCount", "zoomView", "bounds",
        "Landroid/graphics/RectF;", "editor_release"}, k = 1, mv = {1, 4, 0})
public final class BelleVanToolView extends BeautyFeatureView implements BelleVanViewContract {
    public int horizontalMargin;
    public final BelleVanFeature feature;
    public final Context context;
    public final int layoutId = R.layout.layout_eyes_contrast_tool;
    public final Bitmap originalBitmap;
    public final int toolContainerId = R.id.belleVanToolContainer;
    public final ToolModel toolModel;

    @Override
    public int getHorizontalMargin() {
        return this.horizontalMargin;
    }

    @Override
    public void hide(Function0<Unit> callback) {
        super.hide(new ViewSetupAction(this, callback));
    }

    // Shows the original image, wires up the slider and undo/redo controls, then runs the callback
    static final class ViewSetupAction extends Lambda<Unit> implements Function0<Unit> {
        final BelleVanToolView this$0;
        final Function0<Unit> callback;

        ViewSetupAction(BelleVanToolView toolView, Function0<Unit> callback) {
            super(0);
            this.this$0 = toolView;
            this.callback = callback;
        }

        @Override
        public Unit invoke() {
            ((ImageView) this$0.getView().findViewById(R.id.originalView)).setImageBitmap(this$0.originalBitmap);
            BelleVanToolView toolView = this$0;
            toolView.setupSlider(toolView.toolModel, new SliderChangeAction(this));
            UndoRedoView undoRedoView = (UndoRedoView) toolView.getView().findViewById(R.id.resizeUndoRedoControl);
            ((ConstraintLayout) undoRedoView.findViewById(R.id.undo)).setOnClickListener(new UndoClickListener(toolView));
            UndoRedoView redoUndoRedoView = (UndoRedoView) toolView.getView().findViewById(R.id.resizeUndoRedoControl);
            ((ConstraintLayout) redoUndoRedoView.findViewById(R.id.redo)).setOnClickListener(new RedoClickListener(toolView));
            callback.invoke();
            return Unit.INSTANCE;
        }
    }

    public BelleVanToolView(BelleVanFeature belleVanFeature, Context context, ToolModel toolModel, EditorView editorView, Bitmap bitmap) {
        super(context, editorView, toolModel.getTitle(), toolModel.getIcon());
        this.feature = belleVanFeature;
        this.context = context;
        this.toolModel = toolModel;
        this.originalBitmap = bitmap;
    }

    @Override
    public int getToolContainerId() {
        return this.toolContainerId;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public void apply(Function0<Unit> callback) {
        super.show(callback);
    }

    public void runWhenLaidOut(Function1<? super Bitmap, Unit> callback) {
        if (getView().isLaidOut()) {
            BelleVanToolView belleVanToolView = this;
            belleVanToolView.preparePreviewImage(callback);
            return;
        }
        getView().post(new Runnable() {
            @Override
            public final void run() {
                BelleVanToolView.this.preparePreviewImage(callback);
            }
        });
    }

    public void updatePreview(Bitmap bitmap, RectF rectF) {
        ZoomView zoomView = (ZoomView) getView().findViewById(R.id.zoomView);
        super.zoomTo(zoomView, bitmap, rectF);
    }

    public final void preparePreviewImage(Function1<? super Bitmap, Unit> callback) {
        Bitmap bitmap;
        // Downscale the preview when the image bounds cover at most half of the bitmap width
        if (calcImageBounds(this.originalBitmap).width() * 2 > this.originalBitmap.getWidth()) {
            bitmap = this.originalBitmap;
        } else {
            bitmap = Bitmap.createScaledBitmap(this.originalBitmap, (int) (((float) this.originalBitmap.getWidth()) / 1.5f), (int) (((float) this.originalBitmap.getHeight()) / 1.5f), true);
        }
        ((ImageView) getView().findViewById(R.id.originalView)).setImageBitmap(bitmap);
        callback.invoke(bitmap);
    }

    public void showToolTip(ToolTipsManager.ToolTip toolTip) {
        View view = getView();
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            Context context = this.context;
            g.k.a.e.e.s.f.d(context);
            ToolTipMenu toolTipMenu = new ToolTipMenu(context);
            toolTipMenu.showToolTip((FrameLayout) getView().findViewById(R.id.resizeSliderContainer), ToolTipMenu.ArrowPosition.BOTTOM, toolTip);
        } else {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    Context context = BelleVanToolView.this.context;
                    g.k.a.e.e.s.f.d(context);
                    ToolTipMenu toolTipMenu = new ToolTipMenu(context);
                    toolTipMenu.showToolTip((FrameLayout) BelleVanToolView.this.getView().findViewById(R.id.resizeSliderContainer), ToolTipMenu.ArrowPosition.BOTTOM, toolTip);
                }
            });
        }
    }

    public void updateSlider(int progress) {
        View sliderView = getView().findViewById(R.id.resizeSlider);
        ((SimpleSliderView) sliderView.findViewById(R.id.multiSlider)).setProgress(progress, false);
        TextView textView = (TextView) getView().findViewById(R.id.resizeSlider).findViewById(R.id.multiSliderToolValue);
        textView.setText(String.valueOf(progress));
    }

    public void showOriginalImage(Bitmap bitmap) {
        View view = getView();
        View findViewById = view.findViewById(R.id.originalView);
        ((ImageView) findViewById).setImageBitmap(bitmap);
    }

    public void updateUndoRedo(int undoCount, int redoCount) {
        View view = getView();
        View findViewById = view.findViewById(R.id.resizeUndoRedoControl);
        UndoRedoView undoRedoView = (UndoRedoView) findViewById;
        undoRedoView.setUndoCount(undoCount);
        undoRedoView = (UndoRedoView) view.findViewById(R.id.resizeUndoRedoControl);
        undoRedoView.setRedoCount(redoCount);
    }
}
