/*
 * Turns the picture black and white by building a preset with one saturation filter set to 0 and
 * rendering it through the inherited applyPreset. Each rendered bitmap goes to the caller together
 * with a PresetRenderOperation that pairs a newly created retoucher with that same preset, so the
 * result carries the operation that produced it.
 */
package app.editor.fx.effects.bw;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.FilterOperation;
import com.norrebex.gradient.photo.photoeditor.domain.ImageFilter;
import com.norrebex.gradient.photo.photoeditor.domain.Preset;

import java.util.Collections;

import app.billing.commands.ResourceProvider;
import app.cache.write.FilterPackRepository;
import app.editor.fx.FxFeature;
import app.editor.fx.base.PresetEffect;
import app.editor.model.ToolType;
import app.photo.pipeline.operation.BitmapOperation;
import app.photo.pipeline.operation.PresetRenderOperation;
import app.photo.render.retouch.RetoucherFactory;
import editor.view.EditorView;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

/**
 * Black and white: the picture without its colours (saturation at 0), rendered as a preset like
 * the other preset effects.
 */
public final class BlackWhiteEffect extends PresetEffect {
    public final ToolType tool;
    public final ResourceProvider resourceManager;
    public final FilterPackRepository filtersPackManager;
    public final RetoucherFactory presetManagerFactory;
    public final EditorView editorView;

    public BlackWhiteEffect(ToolType tool, ResourceProvider resourceManager, FilterPackRepository filtersPackManager,
            RetoucherFactory presetManagerFactory, EditorView editorView, FxFeature feature) {
        super(tool, feature);
        this.tool = tool;
        this.resourceManager = resourceManager;
        this.filtersPackManager = filtersPackManager;
        this.presetManagerFactory = presetManagerFactory;
        this.editorView = editorView;
    }

    @Override
    public ToolType getTool() {
        return this.tool;
    }

    @Override
    public void apply(Function2<? super Bitmap, ? super BitmapOperation, Unit> callback) {
        // One FilterGroup holding a single Saturation filter whose saturation param is 0; the two
        // nulls fill the group's remaining constructor arguments.
        ImageFilter greyscale = new ImageFilter.FilterGroup(Collections.singletonList(
                new ImageFilter.AdjustableFilter.Saturation(MapsKt.mapOf(new Pair<>("saturation", 0)))), null, null);
        // The preset wraps the group as its only FilterOperation, and this same object later goes
        // into the operation, so render and operation match.
        Preset preset = new Preset(Collections.singletonList(new FilterOperation(greyscale)));
        applyPreset(preset, bitmap -> {
            callback.invoke(bitmap, new PresetRenderOperation(this.presetManagerFactory.createRetoucher(), preset));
            // The lambda implements a Kotlin function type from Java, so it must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }
}
