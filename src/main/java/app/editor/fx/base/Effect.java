package app.editor.fx.base;

import android.graphics.Bitmap;

import app.editor.model.ToolType;
import app.photo.pipeline.operation.BitmapOperation;

import e.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b&\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J&\u0010\u0007\u001a\u00020\b2\u001c\b\u0002\u0010\t\u001a\u0016\u0012\u0006\u0012\u0004\u0018\u00010\u000b\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\b0\nH&J\u0018\u0010\r\u001a\u00020\b2\u000e\b\u0002\u0010\t\u001a\b\u0012\u0004\u0012\u00020\b0\u000eH&J\b\u0010\u000f\u001a\u00020\bH&J\b\u0010\u0010\u001a\u00020\bH&J\b\u0010\u0011\u001a\u00020\bH&R\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0012"}, d2 = {"Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/Effect;",
        "", "tool", "Lcom/norrebex/gradient/photo/editor/model/Tools;",
        "(Lcom/norrebex/gradient/photo/editor/model/Tools;)V", "getTool",
        "()Lcom/norrebex/gradient/photo/editor/model/Tools;", "apply", "", "callback", "Lkotlin/Function2;",
        "Landroid/graphics/Bitmap;",
        "Lcom/norrebex/gradient/photo/photoeditor/v2/backend/pipeline/Bitmap2BitmapOperation;", "close",
        "Lkotlin/Function0;", "forceClose", "hideUi", "showUi", "editor_release"}, k = 1, mv = {1, 4, 0})
public abstract class Effect {
    public final ToolType tool;

    public static void apply$default(Effect effect, Function2 callback, int defaultsMask, Object superCallMarker) {
        if (superCallMarker != null) {
            throw (UnsupportedOperationException)(new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: apply"));
        } else {
            if ((defaultsMask & 1) != 0) {
                // No callback given: ignore the result
                callback = (bitmap, operation) -> Unit.INSTANCE;
            }

            effect.apply(callback);
        }
    }

    public abstract void apply(Function2<? super Bitmap, ? super BitmapOperation, Unit> callback);

    public abstract void close(Function0<Unit> callback);

    public abstract void forceClose();

    public abstract ToolType getTool();

    public abstract void hideUi();

    public abstract void showUi();

    public Effect(ToolType tool) {
        Intrinsics.checkNotNullParameter(tool, "tool");
        this.tool = tool;
    }
}
