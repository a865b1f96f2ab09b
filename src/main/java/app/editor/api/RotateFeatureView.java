package app.editor.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.editor.feature.base.FeatureView;
import app.editor.model.ToolModel;
import app.res.string.Layouts;
import app.res.string.ViewIds;
import com.norrebex.gradient.photo.photoeditor.domain.Orientation;
import com.norrebex.gradient.photo.photoeditor.frontend.RotationView;
import com.norrebex.gradient.photo.photoeditor.frontend.RotationWheel;

import e.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import editor.view.EditorView;

@Metadata(bv = {1, 0, 3}, d1 = "\0r\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0010\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\0\u0018\u00002\u00020\u00012\u00020\u0002B%\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\u0016\u0010\u0014\u001a\u00020\u00152\f\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00150\u0017H\u0016J\b\u0010\u0018\u001a\u00020\u0015H\u0016J\b\u0010\u0019\u001a\u00020\u0015H\u0016J\u0016\u0010\u001a\u001a\u00020\u00152\f\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00150\u0017H\u0016Jj\u0010\u001b\u001a\u00020\u00152`\u0010\u0016\u001a\\\u0012\u0013\u0012\u00110\u001d\u00a2\u0006\f\b\u001e\u0012\b\b\u001f\u0012\u0004\b\b( \u0012\u0013\u0012\u00110\u001d\u00a2\u0006\f\b\u001e\u0012\b\b\u001f\u0012\u0004\b\b(!\u0012\u0013\u0012\u00110\"\u00a2\u0006\f\b\u001e\u0012\b\b\u001f\u0012\u0004\b\b(#\u0012\u0013\u0012\u00110$\u00a2\u0006\f\b\u001e\u0012\b\b\u001f\u0012\u0004\b\b(%\u0012\u0004\u0012\u00020\u00150\u001cH\u0016J\u0010\u0010&\u001a\u00020\u00152\u0006\u0010'\u001a\u00020(H\u0016J\u0016\u0010)\u001a\u00020\u00152\f\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00150\u0017H\u0016J\b\u0010*\u001a\u00020\u0015H\u0016J \u0010+\u001a\u00020\u00152\u0006\u0010,\u001a\u00020-2\u0006\u0010.\u001a\u00020/2\u0006\u00100\u001a\u00020\u001dH\u0002J\u0018\u00101\u001a\u00020\u00152\u0006\u0010 \u001a\u00020\u001d2\u0006\u00102\u001a\u00020$H\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\f\u001a\u00020\rX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0014\u0010\u0010\u001a\u00020\rX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u000fR\u0014\u0010\u0012\u001a\u00020\rX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u000fR\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u00063", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/rotate/RotateFeatureView;",
        "Lcom/norrebex/gradient/photo/editor/feature/base/FeatureView;",
        "Lcom/norrebex/gradient/photo/editor/feature/rotate/RotateView;", "feature",
        "Lcom/norrebex/gradient/photo/editor/feature/rotate/RotateFeature;", "context",
        "Landroid/content/Context;", "toolModel", "Lcom/norrebex/gradient/photo/editor/model/ToolModel;",
        "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;",
        "(Lcom/norrebex/gradient/photo/editor/feature/rotate/RotateFeature;Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/model/ToolModel;Lcom/norrebex/gradient/photo/editor/view/EditorView;)V",
        "horizontalMargin", "", "getHorizontalMargin", "()I", "layoutId", "getLayoutId", "toolContainerId",
        "getToolContainerId", "apply", "", "callback", "Lkotlin/Function0;", "applyFlip", "applyRotateBy90Degree",
        "close", "getParams", "Lkotlin/Function4;", "", "Lkotlin/ParameterName;", "name", "angle", "scale",
        "Lcom/norrebex/gradient/photo/photoeditor/domain/Orientation;", "orientation", "", "isFlipped",
        "initFlipRotateView", "bitmap", "Landroid/graphics/Bitmap;", "open", "resetFlipRotate", "setGroupAlpha",
        "layout", "Landroidx/constraintlayout/widget/ConstraintLayout;", "group",
        "Landroidx/constraintlayout/widget/Group;", "alpha", "updateFlipRotateView", "isInProgress", "editor_release"}, k = 1, mv = {1,
        4, 0})
public final class RotateFeatureView extends FeatureView implements EditorController {
    public int horizontalMargin;
    public final RotateFeature feature;
    public final int layoutId;
    public final int toolContainerId;

    @Override
    public int getHorizontalMargin() {
        return this.horizontalMargin;
    }

    @Override
    public void hide(Function0<Unit> callback) {
        super.hide(new ApplyCallbackWrapper(callback));
    }

    public final void setGroupAlpha(ConstraintLayout layout, Group group, float alpha) {
        for (int id : group.getReferencedIds()) {
            View child = layout.findViewById(id);
            child.setAlpha(alpha);
        }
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
    public void show(Function0<Unit> callback) {
        super.show(callback);
    }

    public void apply(Function0<Unit> callback) {
        super.show(callback);
    }

    /** The photo the tool turns: RotateFeature's name for initFlipRotateView. */
    public void setBitmap(Bitmap bitmap) {
        initFlipRotateView(bitmap);
    }

    /** Closes the panel once the rotated photo is ready, then hands it on. */
    public void applyFlip(Function0<Unit> callback) {
        apply(callback);
    }

    public void getParams(Function4<? super Float, ? super Float, ? super Orientation, ? super Boolean, Unit> callback) {
        callback.invoke(((RotationView) getView().findViewById(ViewIds.rotationView)).getCurrentRotation(), ((RotationView) getView().findViewById(ViewIds.rotationView)).getCurrentScale(), ((RotationView) getView().findViewById(ViewIds.rotationView)).getOrientation(), ((RotationView) getView().findViewById(ViewIds.rotationView)).isFlipped());
    }

    public void initFlipRotateView(Bitmap bitmap) {
        final ConstraintLayout view = getView();
        ((RotationView) view.findViewById(ViewIds.rotationView)).setBitmap(bitmap);
        ((RotationView) view.findViewById(ViewIds.rotationView)).setOnFlippedListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean flipped) {
                invoke(flipped.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean flipped) {
                feature.setFlipped(flipped);
            }
        });
        ((RotationView) view.findViewById(ViewIds.rotationView)).setOnOrientationChangedListener(new Function1<Orientation, Unit>() {
            @Override
            public Unit invoke(Orientation orientation) {
                feature.setOrientation(orientation);
                return Unit.INSTANCE;
            }
        });
        ((RotationView) view.findViewById(ViewIds.rotationView)).setOnScaleChangedListener(new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float scale) {
                invoke(scale.floatValue());
                return Unit.INSTANCE;
            }

            public final void invoke(float scale) {
                feature.setAngle(scale);
            }
        });
        ((RotationWheel) view.findViewById(ViewIds.rotationWheel)).setListener(new RotationWheelListener(view, this, bitmap));
        view.findViewById(ViewIds.flipBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                RotateFeatureView featureView = (RotateFeatureView) feature.view;
                ((RotationView) featureView.getView().findViewById(ViewIds.rotationView)).flip();
                ((RotationWheel) featureView.getView().findViewById(ViewIds.rotationWheel)).recenter();
            }
        });
        view.findViewById(ViewIds.rotateBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                ((RotationView) ((RotateFeatureView) feature.view).getView().findViewById(ViewIds.rotationView)).rotateBy90Degrees();
            }
        });
        ((Button) view.findViewById(ViewIds.resetBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                RotateFeatureView featureView = (RotateFeatureView) feature.view;
                ((RotationView) featureView.getView().findViewById(ViewIds.rotationView)).reset();
                ((RotationWheel) featureView.getView().findViewById(ViewIds.rotationWheel)).reset();
            }
        });
    }

    public void applyRotation(float angle, boolean isInProgress) {
        ((RotationView) getView().findViewById(ViewIds.rotationView)).setCurrentRotation(angle);
        if (isInProgress) {
            ((RotationView) getView().findViewById(ViewIds.rotationView)).showRotationInProgress();
        } else if (!isInProgress) {
            ((RotationView) getView().findViewById(ViewIds.rotationView)).showRotationFinished();
        }
    }

    public RotateFeatureView(RotateFeature rotateFeature, Context context, ToolModel toolModel, EditorView editorView) {
        super(context, editorView, toolModel.getTitle(), toolModel.getIcon());
        this.feature = rotateFeature;
        this.layoutId = Layouts.layout_flip_rotate_tool;
        this.toolContainerId = ViewIds.flipRotateToolContainer;
    }
}
