package app.effect.perfection;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;
import com.norrebex.gradient.photo.photoeditor.domain.Operation;
import com.norrebex.gradient.photo.photoeditor.domain.Preset;
import com.norrebex.gradient.photo.photoeditor.domain.SkinSmoothOperation;

import e.Metadata;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.editor.fx.FxFeature;
import app.editor.fx.base.PresetEffect;
import app.editor.model.ToolType;
import editor.view.EditorView;
import app.photo.render.retouch.RetoucherFactory;
import app.photo.pipeline.operation.BitmapOperation;
import app.photo.pipeline.operation.PresetRenderOperation;
import g.k.a.e.e.s.f;

import java.util.Collection;

@Metadata(bv = {1, 0, 3}, d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ$\u0010\r\u001a\u00020\u000e2\u001a\u0010\u000f\u001a\u0016\u0012\u0006\u0012\u0004\u0018\u00010\u0011\u0012\u0004\u0012\u00020\u0012\u0012\u0004\u0012\u00020\u000e0\u0010H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0013", d2 = {"Lcom/norrebex/gradient/photo/editor/feature/fx/effects/perfection/PerfectionEffect;", "Lcom/norrebex/gradient/photo/editor/feature/fx/effects/base/PresetEffect;", "tool", "Lcom/norrebex/gradient/photo/editor/model/Tools;", "editorView", "Lcom/norrebex/gradient/photo/editor/view/EditorView;", "presetManagerFactory", "Lcom/norrebex/gradient/photo/photoeditor/backend/presets/PresetManagerFactory;", "feature", "Lcom/norrebex/gradient/photo/editor/feature/fx/FxFeature;", "(Lcom/norrebex/gradient/photo/editor/model/Tools;Lcom/norrebex/gradient/photo/editor/view/EditorView;Lcom/norrebex/gradient/photo/photoeditor/backend/presets/PresetManagerFactory;Lcom/norrebex/gradient/photo/editor/feature/fx/FxFeature;)V", "getTool", "()Lcom/norrebex/gradient/photo/editor/model/Tools;", "apply", "", "callback", "Lkotlin/Function2;", "Landroid/graphics/Bitmap;", "Lcom/norrebex/gradient/photo/photoeditor/v2/backend/pipeline/Bitmap2BitmapOperation;", "editor_release"}, k = 1, mv = {1, 4, 0})
public final class PerfectionEffect extends PresetEffect {
    public final ToolType tool;
    public final EditorView editorView;
    public final RetoucherFactory presetManagerFactory;

    public PerfectionEffect(ToolType tool, EditorView editorView, RetoucherFactory presetManagerFactory, FxFeature feature) {
        super(tool, feature);
        this.tool = tool;
        this.editorView = editorView;
        this.presetManagerFactory = presetManagerFactory;
    }

    @Override
    public ToolType getTool() {
        return this.tool;
    }

    @Override
    public void apply(final Function2<? super Bitmap, ? super BitmapOperation, Unit> callback) {
        final Preset preset;
        this.editorView.hideLayerList();
        // Skin smoothing followed by a saturation and sharpen boost
        preset = f.b((Collection) f.f(new Operation[]{new SkinSmoothOperation(100), new FilterOperation(new ImageFilter.FilterGroup(f.f(new ImageFilter.AdjustableFilter[]{new ImageFilter.AdjustableFilter.Saturation(f.a(new Pair("saturation", 65))), new ImageFilter.AdjustableFilter.Sharpen(f.a(new Pair("sharpen", 65)))}), null, null, 6, null))}));
        final class PresetCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                Bitmap bitmap = (Bitmap) o;
                PerfectionEffect.this.editorView.showLayerList();
                callback.invoke(bitmap, new PresetRenderOperation(PerfectionEffect.this.presetManagerFactory.create(), preset));
                return Unit.INSTANCE;
            }

            PresetCallback() {
                super(1);
            }
        }
        applyPreset(preset, new PresetCallback());
    }
}
