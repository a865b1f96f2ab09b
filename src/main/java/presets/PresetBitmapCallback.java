/*
 * When the rendered bitmap arrives, this step first shows progress on the preset view. It then
 * calls the load task's two-argument callback with the bitmap and a PresetRenderOperation built
 * from the presenter's preset manager and the captured preset.
 */
package presets;

import android.graphics.Bitmap;

import com.norrebex.gradient.photo.photoeditor.domain.Preset;

import app.photo.pipeline.operation.PresetRenderOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the rendered bitmap and the preset operation to the presenter's callback.
 */
public final class PresetBitmapCallback extends Lambda implements Function1 {

    public final BuildPresetCallback owner;
    public final Preset preset;

    public PresetBitmapCallback(BuildPresetCallback owner, Preset preset) {
        super(1);
        this.owner = owner;
        this.preset = preset;
    }

    @Override
    public Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        owner.owner.owner.presenter.presetView.showProgress();
        owner.owner.owner.callback.invoke(bitmap, new PresetRenderOperation(owner.owner.owner.presenter.presetManagerProvider.get(), preset));
        return Unit.INSTANCE;
    }

}
