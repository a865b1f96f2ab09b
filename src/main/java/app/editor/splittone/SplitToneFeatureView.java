package app.editor.splittone;

import android.content.Context;

import app.res.string.Layouts;
import app.res.string.ViewIds;
import app.editor.feature.base.FilterGroupFeatureView;
import app.editor.model.ToolModel;
import editor.view.EditorView;
import e.i_2;
import kotlin.Unit;

/**
 * Split tone feature view implementation.
 */
@i_2(bv = {1, 0, 3}, d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\0\u0018\u00002\u00020\u00012\u00020\u0002B%\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\u0016\u0010\u001a\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016J\u0016\u0010\u001e\u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016J\b\u0010\u001f\u001a\u00020\u001bH\u0016J\u0016\u0010 \u001a\u00020\u001b2\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001dH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\f\u001a\u00020\rX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0014\u0010\u0010\u001a\u00020\rX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u000fR\u0014\u0010\u0012\u001a\u00020\u0013X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0015R\u0014\u0010\u0016\u001a\u00020\u0013X\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0015R\u0014\u0010\u0018\u001a\u00020\rX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u000fR\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006!", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/splittone/SplitToneFeatureView;",
        "Lcom/norrebex/gradient/photo/editor/feature/base/FilterGroupFeatureView;",
        "Lcom/norrebex/gradient/photo/editor/feature/splittone/SplitToneView;", "feature",
        "Lcom/norrebex/gradient/photo/editor/feature/splittone/SplitToneFeature;", "context",
        "Landroid/content/Context;", "toolModel", "Lcom/norrebex/gradient/photo/editor/model/ToolModel;",
        "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;",
        "(Lcom/norrebex/gradient/photo/editor/feature/splittone/SplitToneFeature;Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/model/ToolModel;Lcom/norrebex/gradient/photo/editor/view/EditorView;)V",
        "horizontalMargin", "", "getHorizontalMargin", "()I", "layoutId", "getLayoutId", "shouldHideEditorView", "",
        "getShouldHideEditorView", "()Z", "standardSliders", "getStandardSliders", "toolContainerId",
        "getToolContainerId", "apply", "", "callback", "Lkotlin/Function0;", "close", "initSplitToneControl", "open",
        "editor_release"}, k = 1, mv = {1, 4, 0})

public final class SplitToneFeatureView extends FilterGroupFeatureView implements SplitToneView {

    public final SplitToneFeature feature;
    public final ToolModel toolModel;
    public boolean hideEditorView;
    public boolean standardSliders;
    public int horizontalMargin;
    public final int layoutId;
    public final int toolContainerId;

    public SplitToneFeatureView(SplitToneFeature feature, Context context, ToolModel toolModel, EditorView editorView) {
        super(context, editorView, feature, toolModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feature, "feature");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolModel, "toolModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorView, "editorView");
        this.feature = feature;
        this.toolModel = toolModel;
        this.layoutId = Layouts.layout_split_tone_tool;
        this.toolContainerId = ViewIds.splitToneToolContainer;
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
        return this.hideEditorView;
    }

    @Override
    public boolean getStandardSliders() {
        return this.standardSliders;
    }

    @Override
    public int getToolContainerId() {
        return this.toolContainerId;
    }

    @Override
    public void show(kotlin.jvm.functions.Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        super.show(callback);
    }

    @Override
    public void hide(kotlin.jvm.functions.Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        super.hide(new CallbackWrapper(callback));
    }

    @Override
    public void postAction(kotlin.jvm.functions.Function0<Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        super.postAction(callback);
    }

}
