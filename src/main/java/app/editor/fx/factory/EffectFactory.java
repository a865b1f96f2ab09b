/*
 * Builds a new Effect for the tool the user picked. createEffect reads the tool's ordinal in
 * EffectToolSwitchMap.TOOL_CASES to get a case number, then builds the matching Effect subclass.
 * Each effect gets some of the services stored in this factory's fields, plus the views and
 * feature passed in on that call. setContext must be called before createEffect, because while
 * context is null every call returns null. A case number with no branch also gives null, so
 * callers have to handle a null result.
 */
package app.editor.fx.factory;

import android.content.Context;

import app.billing.commands.ResourceProvider;
import app.core.services.FeatureMarker;
import app.core.services.PreferencesManager;
import app.editor.fx.FxFeature;
import app.editor.fx.FxView;
import app.editor.fx.base.Effect;
import app.editor.fx.view.BlurEffect;
import app.editor.fx.effects.brokenglass.BrokenGlassEffect;
import app.editor.fx.effects.bw.BlackWhiteEffect;
import editor.fx.crosshatch.CrosshatchEffect;
import app.editor.fx.glitch.GlitchEffect;
import app.fx.effect.view.HdrFeature;
import app.fx.kaleido.KaleidoTool;
import app.effect.kuwahara.KuwaharaEffect;
import app.effect.perfection.PerfectionEffect;
import app.effect.posterize.PosterizeEffect;
import app.editor.prism.PrismEffect;
import app.fx.sepia.SepiaEffect;
import app.fx.toon.ToonEffect;
import app.fx.vhs.VhsEffect;
import presets.PresetPresenter;
import elvimex.ElviMexEffect;
import app.editor.model.ToolType;
import app.cache.write.FilterPackRepository;
import app.editor.model.segmentation.SegmentationFetchOperation;
import editor.view.EditorView;
import app.editor.view.adapters.EffectModel;
import app.photo.render.retouch.RetoucherFactory;

import kotlin.jvm.internal.Intrinsics;

public final class EffectFactory {

    /**
     * Null until setContext runs, and it is not set by the constructor. Cases 4 to 16 pass it to
     * their effects. Cases 1 to 3 never use it, but they still return null while it is unset,
     * because the whole switch sits behind the context check.
     */
    public Context context;

    /**
     * Set once in the constructor and shared by every effect this factory builds. Which of these
     * services an effect receives depends only on its case number.
     */
    public final PreferencesManager preferencesManager;
    public final ResourceProvider resourceManager;
    public final FilterPackRepository filtersPackManager;
    public final SegmentationFetchOperation segmentationFetchOperation;
    public final RetoucherFactory presetManagerFactory;
    public final FeatureMarker dispatchersProvider;

    /**
     * Replaces any earlier context, so effects built later get the new one. Effects already built
     * keep the context they were given.
     */
    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Returns a new effect on each call; nothing is cached. Example: a tool whose TOOL_CASES entry
     * is 9 gets a BrokenGlassEffect with context, the segmentation operation and
     * dispatchersProvider. A tool whose entry is 2 gets a PresetPresenter with no context.
     */
    public final Effect createEffect(EffectModel effectModel, FxView fxView, EditorView editorView, FxFeature feature) {
        Intrinsics.checkNotNullParameter(effectModel, "effectModel");
        Intrinsics.checkNotNullParameter(fxView, "fxView");
        Intrinsics.checkNotNullParameter(editorView, "editorView");
        Intrinsics.checkNotNullParameter(feature, "feature");
        Effect effect;
        // This single check covers every case. With no context, even the effects that don't need
        // one are not built.
        if (this.context != null) {
            ToolType tool;
            Context context;

            // TOOL_CASES is sized from ToolType.values(), so any ordinal is a valid index. The
            // value found there decides the branch. Tools not listed in that table read 0.
            switch (EffectToolSwitchMap.TOOL_CASES[effectModel.tool.ordinal()]) {
                // Cases 1 to 3 take presetManagerFactory and build their effects without context
                // or fxView. Case 1 also skips resourceManager and filtersPackManager.
                case 1:
                    tool = effectModel.tool;
                    effect = new PerfectionEffect(tool, editorView, this.presetManagerFactory, feature);
                    break;
                case 2:
                    tool = effectModel.tool;
                    effect = new PresetPresenter(tool, this.resourceManager, this.filtersPackManager, editorView, this.presetManagerFactory, feature);
                    break;
                case 3:
                    tool = effectModel.tool;
                    effect = new BlackWhiteEffect(tool, this.resourceManager, this.filtersPackManager, this.presetManagerFactory, editorView, feature);
                    break;
                case 4:
                    context = this.context;
                    // Throws if the context read just above is null. The outer check is against
                    // the same field, so for a normal single-threaded call this passes.
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    // Only cases 4 and 9 take segmentationFetchOperation and dispatchersProvider.
                    // Their effects are built with the same argument order, ending in these two.
                    effect = new BlurEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature, this.segmentationFetchOperation, this.dispatchersProvider);
                    break;
                case 5:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    // Cases 5 to 8 and 10 to 16 all use the same constructor signature. They
                    // differ only in the Effect subclass they build.
                    effect = new PrismEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                case 6:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new ElviMexEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                case 7:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new ToonEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                case 8:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new CrosshatchEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                case 9:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new BrokenGlassEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature, this.segmentationFetchOperation, this.dispatchersProvider);
                    break;
                case 10:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new SepiaEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                case 11:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new PosterizeEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                case 12:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new KuwaharaEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                case 13:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new GlitchEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                case 14:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new VhsEffect(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                case 15:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new HdrFeature(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                case 16:
                    context = this.context;
                    Intrinsics.checkNotNull(context);
                    tool = effectModel.tool;
                    effect = new KaleidoTool(context, tool, this.resourceManager, this.preferencesManager, fxView, editorView, feature);
                    break;
                // Any case number without a branch ends here and gives null. This includes 0, the
                // value for tools left out of TOOL_CASES.
                default:
                    effect = null;
            }
        } else {
            // Reached when setContext has not been called yet.
            effect = null;
        }

        // May be null, from either the default branch or a missing context. It is returned without
        // any further check.
        return effect;
    }

    /**
     * The injected services cannot be null and are stored as they are. Context is not a parameter
     * here, so the factory is not ready until setContext has run.
     */
    public EffectFactory(PreferencesManager preferencesManager, ResourceProvider resourceManager, FilterPackRepository filtersPackManager, SegmentationFetchOperation segmentationFetchOperation, RetoucherFactory presetManagerFactory, FeatureMarker dispatchersProvider) {
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(filtersPackManager, "filtersPackManager");
        Intrinsics.checkNotNullParameter(segmentationFetchOperation, "segmentationFetchOperation");
        Intrinsics.checkNotNullParameter(presetManagerFactory, "presetManagerFactory");
        Intrinsics.checkNotNullParameter(dispatchersProvider, "dispatchersProvider");
        this.preferencesManager = preferencesManager;
        this.resourceManager = resourceManager;
        this.filtersPackManager = filtersPackManager;
        this.segmentationFetchOperation = segmentationFetchOperation;
        this.presetManagerFactory = presetManagerFactory;
        this.dispatchersProvider = dispatchersProvider;
    }
}
