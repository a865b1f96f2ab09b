/*
 * Holds the vintage effect's collaborators and drives its two flows. apply shows the editor's
 * progress and hands the callback to ApplyPresetAction. loadPreset clears filterPackRequested and
 * starts PresetLoadTask with the same callback. The static members read and write a presenter's
 * state from outside the instance. onPresetError closes the loop by hiding progress and offering a
 * retry that runs loadPreset again.
 */
package presets;

import android.graphics.Bitmap;

import app.billing.commands.ResourceProvider;
import app.cache.write.FilterPackRepository;
import app.editor.fx.FxFeature;
import app.editor.fx.base.PresetEffect;
import app.editor.model.ToolType;
import app.photo.pipeline.operation.BitmapOperation;
import app.photo.render.retouch.RetoucherFactory;
import app.res.string.StringIds;
import editor.view.EditorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The vintage effect: a preset built around the lookup image of the filter pack (PresetLoadTask),
 * rendered over the layer when applied. Where the pack cannot be had, the editor offers a retry.
 */
public final class PresetPresenter extends PresetEffect {
    public final ToolType tool;
    public final ResourceProvider resourceManager;
    public final FilterPackRepository filtersPackManager;
    public final EditorView presetView;
    public final RetoucherFactory presetManagerProvider;
    public boolean filterPackRequested;

    public PresetPresenter(ToolType tool, ResourceProvider resourceManager, FilterPackRepository filtersPackManager,
            EditorView editorView, RetoucherFactory presetManagerFactory, FxFeature feature) {
        super(tool, feature);
        this.tool = tool;
        this.resourceManager = resourceManager;
        this.filtersPackManager = filtersPackManager;
        this.presetView = editorView;
        this.presetManagerProvider = presetManagerFactory;
    }

    @Override
    public ToolType getTool() {
        return this.tool;
    }

    @Override
    public void apply(Function2<? super Bitmap, ? super BitmapOperation, Unit> callback) {
        // Progress is shown before the action starts; onPresetError is where it is hidden again
        // when the pack list cannot be had.
        this.presetView.showProgress();
        new ApplyPresetAction(this, callback).invoke();
    }

    public final void loadPreset(Function2 callback) {
        // Cleared before every load, each retry from onPresetError included, so each new attempt
        // starts with the pack marked as not yet requested.
        this.filterPackRequested = false;
        new PresetLoadTask(this, callback).invoke();
    }

    public static boolean isFilterPackRequested(PresetPresenter presenter) {
        return presenter.filterPackRequested;
    }

    public static void setFilterPackRequested(PresetPresenter presenter, boolean requested) {
        presenter.filterPackRequested = requested;
    }

    public static FilterPackRepository getFilterPackProcessor(PresetPresenter presenter) {
        return presenter.filtersPackManager;
    }

    public static void onPresetError(PresetPresenter presenter, Function2 callback) {
        presenter.presetView.hideProgress();
        // The retry keeps the first callback, so a later success still reaches the caller that
        // first asked. Each press starts a full load again, with the flag reset.
        presenter.presetView.showError(presenter.resourceManager.getString(StringIds.error_network_check_internet_connection), () -> {
            presenter.loadPreset(callback);
            return Unit.INSTANCE;
        });
    }
}
