package app.editor.fx.base;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.editor.fx.FxFeatureViewImpl;
import app.editor.fx.FxView;
import app.editor.model.ToolModel;

import e.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(bv = {1, 0, 3}, d1 = "\0<\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003B\u0015\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010\u0015\u001a\u00020\u0016H\u0016J\u0018\u0010\u0017\u001a\u00020\u00162\u000e\u0010\u0018\u001a\n\u0012\u0004\u0012\u00020\u0016\u0018\u00010\u0019H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0012\u0010\t\u001a\u00020\nX\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\fR\u0012\u0010\r\u001a\u00020\nX\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000e\u0010\fR\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001a\u0010\u000f\u001a\u00020\u0010X\u0080.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014\u00a8\u0006\u001a", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterEffectView;",
        "T", "Lcom/norrebex/gradient/photo/editor/model/ToolModel;",
        "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/ImageFilterView;", "context",
        "Landroid/content/Context;", "fxView", "Lcom/norrebex/gradient/photo/editor/feature/fx/FxView;",
        "(Landroid/content/Context;Lcom/norrebex/gradient/photo/editor/feature/fx/FxView;)V",
        "effectContainerId", "", "getEffectContainerId", "()I", "effectLayout", "getEffectLayout", "view",
        "Landroidx/constraintlayout/widget/ConstraintLayout;", "getView$editor_release",
        "()Landroidx/constraintlayout/widget/ConstraintLayout;", "setView$editor_release",
        "(Landroidx/constraintlayout/widget/ConstraintLayout;)V", "close", "", "open", "callback", "Lkotlin/Function0;",
        "editor_release"}, k = 1, mv = {1, 4, 0})
public abstract class ImageFilterEffectView<T extends ToolModel> implements ImageFilterView<T> {
    public final Context context;
    public final FxView fxView;
    public ConstraintLayout view;

    public abstract int getEffectContainerId();

    public abstract int getEffectLayout();

    public final ConstraintLayout getView$editor_release() {
        ConstraintLayout constraintLayout = this.view;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    public final void setView$editor_release(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.view = constraintLayout;
    }

    public ImageFilterEffectView(Context context, FxView fxView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fxView, "fxView");
        this.context = context;
        this.fxView = fxView;
    }

    @Override
    public void close() {
        // Detaches this effect's view from the fx container layout
        final class RemoveViewCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                ConstraintLayout layout = (ConstraintLayout) o;
                Intrinsics.checkNotNullParameter(layout, "it");
                layout.removeView(ImageFilterEffectView.this.getView$editor_release());
                return Unit.INSTANCE;
            }

            public RemoveViewCallback() {
                super(1);
            }
        }
        ((FxFeatureViewImpl) this.fxView).runWithView(new RemoveViewCallback());
    }
}
