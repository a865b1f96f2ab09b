/*
 * Wraps a deferred preset load as a no-argument Kotlin function: invoking it passes the stored
 * two-argument callback to the presenter's loadPreset and returns Unit.
 */
package presets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Starts loading the preset through the presenter.
 */
public final class ApplyPresetAction extends Lambda implements Function0 {

  public final PresetPresenter presenter;
  public final Function2 callback;

  public ApplyPresetAction(PresetPresenter presenter, Function2 callback) {
    super(0);
    this.presenter = presenter;
    this.callback = callback;
  }

  @Override()
  public Object invoke() {
    presenter.loadPreset(callback);
    return Unit.INSTANCE;
  }
}
