package app.photo.curves;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.gradient.photo.editor.R;
import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;
import com.norrebex.gradient.photo.editor.view.ColorCircleView;
import com.norrebex.gradient.photo.photoeditor.frontend.LightRGBCurvesView;

import e.i_2;
import kotlin.Unit;

@i_2(bv = {1, 0, 3}, d1 = {"\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0004\b\0\u0018\u00002\u00020\u00012\u00020\u0002B%\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\u0016\u0010\u001a\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016J\u0016\u0010\u001e\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016J\b\u0010\u001f\u001a\u00020\u001bH\u0016J\u0016\u0010 \u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016J\b\u0010!\u001a\u00020\u001bH\u0016J\b\u0010\"\u001a\u00020\u001bH\u0002J-\u0010#\u001a\u00020\u001b2\u0006\u0010$\u001a\u00020%2\n\b\u0002\u0010&\u001a\u0004\u0018\u00010\u00132\n\b\u0002\u0010'\u001a\u0004\u0018\u00010\u0013H\u0002\u00a2\u0006\u0002\u0010(R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\f\u001a\u00020\rX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0014\u0010\u0010\u001a\u00020\rX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u000fR\u0014\u0010\u0012\u001a\u00020\u0013X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0015R\u0014\u0010\u0016\u001a\u00020\u0013X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0015R\u0014\u0010\u0018\u001a\u00020\rX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u000fR\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006)"}, d2 = {"Lcom/norrebex/gradient/photo/editor/feature/curves/CurvesFeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/base/FilterGroupFeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/curves/CurvesView;", "feature", "Lcom/norrebex/gradient/photo/editor/feature/curves/CurvesFeature;", "context", "Landroid/content/Context;", "toolModel", "Lcom/norrebex/gradient/photo/editor/model/ToolModel;", "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "(Lcom/norrebex/gradient/photo/editor/feature/curves/CurvesFeature;Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/model/ToolModel;Lcom/norrebex/gradient/photo/editor/view/EditorView;)V", "horizontalMargin", "", "getHorizontalMargin", "()I", "layoutId", "getLayoutId", "shouldHideEditorView", "", "getShouldHideEditorView", "()Z", "standardSliders", "getStandardSliders", "toolContainerId", "getToolContainerId", "apply", "", "callback", "Lkotlin/Function0;", "close", "initCurvesControl", "open", "resetCurves", "setupGuideButton", "updateColorCircleViewState", "colorCircleView", "Lcom/norrebex/gradient/photo/editor/view/ColorCircleView;", "isChanged", "isActive", "(Lcom/norrebex/gradient/photo/editor/view/ColorCircleView;Ljava/lang/Boolean;Ljava/lang/Boolean;)V", "editor_release"}, k = 1, mv = {1, 4, 0})
public final class CurvesFeatureView extends FilterGroupFeatureView implements CurvesView {
    public final Context context;
    public final CurvesFeature feature;
    public int horizontalMargin;
    public final int layoutId = R.layout.layout_curves_tool;
    public boolean shouldHideEditorView;
    public boolean standardSliders;
    public final int toolContainerId = R.id.curvesToolContainer;

    @Override
    public void apply(kotlin.jvm.functions.Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        super.apply(callback);
    }

    public CurvesFeatureView(CurvesFeature curvesFeature, Context context, ToolModel toolModel, EditorView editorView) {
        super(context, editorView, curvesFeature, toolModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(curvesFeature, "feature");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolModel, "toolModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorView, "editorView");
        this.feature = curvesFeature;
        this.context = context;
    }

    // Accessor for the feature field.
    public static final CurvesFeature getFeature(CurvesFeatureView curvesFeatureView) {
        return curvesFeatureView.feature;
    }

    // Default-argument bridge: bits 2 and 4 of the mask leave isChanged and isActive null.
    public static void updateColorCircleViewState(CurvesFeatureView curvesFeatureView, ColorCircleView colorCircleView, Boolean isChanged, Boolean isActive, int mask) {
        curvesFeatureView.updateColorCircleViewState(colorCircleView, (mask & 2) != 0 ? null : isChanged, (mask & 4) != 0 ? null : isActive);
    }

    public final void updateColorCircleViewState(ColorCircleView colorCircleView, Boolean isChanged, Boolean isActive) {
        if (isChanged != null) {
            isChanged.booleanValue();
            colorCircleView.setChanged(isChanged);
        }
        if (isActive != null) {
            isActive.booleanValue();
            colorCircleView.setActive(isActive);
        }
    }

    @Override
    public void open(kotlin.jvm.functions.Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // Sets up the video guide button, then runs the callback.
        final class GuideButtonSetup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                CurvesFeatureView featureView = CurvesFeatureView.this;
                ImageView view = (ImageView) featureView.getView().findViewById(R.id.videoGuideImage);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view.videoGuideImage");
                // Tint the guide icon with the theme's outline colour.
                view.getDrawable().setTint(g.k.a.e.e.s.f.b(featureView.context, R.attr.colorOutline));
                ((ConstraintLayout) featureView.getView().findViewById(R.id.videoGuide)).setOnClickListener(new CurvesGuideClickListener(featureView));
                featureView.initCurvesControl();
                callback.invoke();
                return Unit.INSTANCE;
            }

            public GuideButtonSetup() {
                super(0);
            }
        }
        super.open(new GuideButtonSetup());
    }

    // The channel circles choose the edited curve; light is edited first.
    public final void initCurvesControl() {
        ConstraintLayout layout = getView();
        layout.findViewById(R.id.curvesColorWhite).setOnClickListener(new LightCurvesClickListener(layout, this));
        layout.findViewById(R.id.curvesColorRed).setOnClickListener(new RedCurvesClickListener(layout, this));
        layout.findViewById(R.id.curvesColorGreen).setOnClickListener(new GreenCurvesClickListener(layout, this));
        layout.findViewById(R.id.curvesColorBlue).setOnClickListener(new BlueCurvesClickListener(layout, this));
        ((LightRGBCurvesView) layout.findViewById(R.id.lightRgbCurves)).setOnCurvesChangeListener(new CurvesUpdateHandler(layout, this));
        layout.findViewById(R.id.curvesColorWhite).performClick();
    }

    @Override
    public void close(kotlin.jvm.functions.Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        super.apply(callback);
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
    public boolean getShouldHideEditorView() {
        return this.shouldHideEditorView;
    }

    @Override
    public boolean getStandardSliders() {
        return this.standardSliders;
    }

    @Override
    public int getToolContainerId() {
        return this.toolContainerId;
    }
}
