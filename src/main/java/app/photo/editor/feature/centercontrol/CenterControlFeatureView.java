package app.photo.editor.feature.centercontrol;

import android.content.Context;
import android.graphics.PointF;

import com.norrebex.gradient.photo.photoeditor.frontend.CenterControlView;

import kotlin.jvm.functions.Function1;
import e.i_2;
import kotlin.Unit;

import g.k.a.e.e.s.f;

import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;

@i_2(bv = {1, 0, 3}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\0\u0018\u00002\u00020\u00012\u00020\u0002B%\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\u0016\u0010\f\u001a\u00020\r2\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\r0\u000fH\u0016J\u0016\u0010\u0010\u001a\u00020\r2\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\r0\u000fH\u0016J\u0016\u0010\u0011\u001a\u00020\r2\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\r0\u000fH\u0016J\u001c\u0010\u0012\u001a\u00020\r2\u0012\u0010\u000e\u001a\u000e\u0012\u0004\u0012\u00020\u0014\u0012\u0004\u0012\u00020\r0\u0013H\u0016J\u0010\u0010\u0015\u001a\u00020\r2\u0006\u0010\u0016\u001a\u00020\u0014H\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/vignette/VignetteFeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/base/FilterGroupFeatureView;", "Lcom/norrebex/gradient/photo/editor/feature/vignette/VignetteView;", "context", "Landroid/content/Context;", "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "feature", "Lcom/norrebex/gradient/photo/editor/feature/vignette/VignetteFeature;", "toolModel", "Lcom/norrebex/gradient/photo/editor/model/ToolModel;", "(Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/view/EditorView;Lcom/norrebex/gradient/photo/editor/feature/vignette/VignetteFeature;Lcom/norrebex/gradient/photo/editor/model/ToolModel;)V", "apply", "", "callback", "Lkotlin/Function0;", "close", "open", "showCenterControl", "Lkotlin/Function1;", "Landroid/graphics/PointF;", "updateCenterControl", "position", "editor_release"}, k = 1, mv = {1, 4, 0})
public final class CenterControlFeatureView extends FilterGroupFeatureView implements CenterControlFeatureApi {
    public final EditorView editorView;

    public CenterControlFeatureView(Context context, EditorView editorView, VignetteTool feature, ToolModel toolModel) {
        super(context, editorView, feature, toolModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorView, "editorView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feature, "feature");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolModel, "toolModel");
        this.editorView = editorView;
    }

    public void moveCenterControl(PointF position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "position");
        editorView.moveCursor(position);
    }

    @Override
    public void show(kotlin.jvm.functions.Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        super.show(callback);
        editorView.hideProgress();
        editorView.save();
    }

    public void showCenterControl(Function1<? super PointF, Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        f.a(editorView, CenterControlView.Mode.DEFAULT, null, callback, 2, null);
    }

    @Override
    public void hide(kotlin.jvm.functions.Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        super.hide(new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                callback.invoke();
                return Unit.INSTANCE;
            }
        });
        editorView.hideCenterControl();
    }

    @Override
    public void postAction(kotlin.jvm.functions.Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        super.postAction(callback);
        editorView.hideCenterControl();
        editorView.save();
    }
}
