package app.editor.relight2;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SizeF;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.R;
import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;

import com.norrebex.gradient.photo.photoeditor.frontend.FaceLightControlView;

import g.k.a.e.e.s.f;

import e.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\b\0\u0018\u00002\u00020\u00012\u00020\u0002B%\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\u0016\u0010\u0012\u001a\u00020\u00132\f\u0010\u0014\u001a\b\u0012\u0004\u0012\u00020\u00130\u0015H\u0016J$\u0010\u0016\u001a\u00020\u00132\u0006\u0010\u0017\u001a\u00020\u00182\u0012\u0010\u0014\u001a\u000e\u0012\u0004\u0012\u00020\u0018\u0012\u0004\u0012\u00020\u00130\u0019H\u0016J \u0010\u001a\u001a\u00020\u00132\u0006\u0010\u001b\u001a\u00020\u00182\u0006\u0010\u001c\u001a\u00020\u00182\u0006\u0010\u001d\u001a\u00020\u001eH\u0016R\u0014\u0010\f\u001a\u00020\rX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0014\u0010\u0010\u001a\u00020\rX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u000f\u00a8\u0006\u001f", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/relight/RelightFeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/base/FilterGroupFeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/relight/RelightView;", "context", "Landroid/content/Context;", "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "feature", "Lcom/norrebex/gradient/photo/editor/feature/relight/RelightFeature;", "toolModel", "Lcom/norrebex/gradient/photo/editor/model/ToolModel;", "(Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/view/EditorView;Lcom/norrebex/gradient/photo/editor/feature/relight/RelightFeature;Lcom/norrebex/gradient/photo/editor/model/ToolModel;)V", "layoutId", "", "getLayoutId", "()I", "toolContainerId", "getToolContainerId", "open", "", "callback", "Lkotlin/Function0;", "showLightControl", "defaultPosition", "Landroid/graphics/PointF;", "Lkotlin/Function1;", "updateLightControl", "position", "centerPosition", "ellipseSize", "Landroid/util/SizeF;", "editor_release"}, k = 1, mv = {1, 4, 0})
public final class RelightFeatureView extends FilterGroupFeatureView implements RelightView {
    public final int layoutId = R.layout.layout_relight_tool;
    public final int toolContainerId = R.id.relightToolContainer;

    public RelightFeatureView(Context context, EditorView editorView, FaceRelightFeature relightFeature, ToolModel toolModel) {
        super(context, editorView, relightFeature, toolModel);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(relightFeature, "feature");
        Intrinsics.checkNotNullParameter(toolModel, "toolModel");
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public int getToolContainerId() {
        return this.toolContainerId;
    }

    public void updateLightControl(PointF position, PointF centerPosition, SizeF ellipseSize) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(centerPosition, "centerPosition");
        Intrinsics.checkNotNullParameter(ellipseSize, "ellipseSize");
        ConstraintLayout constraintLayout = getView();
        ((FaceLightControlView) constraintLayout.findViewById(R.id.lightControl)).post(new ShowLightControlRunnable(constraintLayout, position, centerPosition, ellipseSize));
    }

    public void showLightControl(PointF defaultPosition, Function1<? super PointF, Unit> callback) {
        Intrinsics.checkNotNullParameter(defaultPosition, "defaultPosition");
        Intrinsics.checkNotNullParameter(callback, "callback");
        View view = getView();
        // The light's area is the photo's place on screen (the canvas under the panel), from the control's padded content.
        FaceLightControlView control = (FaceLightControlView) view.findViewById(R.id.lightControl);
        getEditorView().calcImageViewBounds(bounds -> { bounds.offset(-control.getPaddingLeft(), -control.getPaddingTop()); control.setImageRect(bounds); return Unit.INSTANCE; });
        ((FaceLightControlView) view.findViewById(R.id.lightControl)).setResetCenter(defaultPosition);
        ((FaceLightControlView) view.findViewById(R.id.lightControl)).setOnPositionChangeListener(callback);
    }

    @Override
    public void open(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        super.open(new OpenCallback(callback));
    }
}
