/*
 * Watches a map of pack states for one filter pack, keyed first by pack id and then by resource
 * key. When the pack's "6" entry is AVAILABLE, it fetches that resource through the presenter's
 * filter pack processor with a BuildPresetCallback. When the entry is ERROR, it reports a preset
 * error. The presenter's requested flag makes either outcome happen at most once while the flag
 * stays set.
 */
package presets;

import com.norrebex.gradient.photo.editor.model.assets.packs.FilterPack;

import app.cache.write.PackManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/**
 * Reacts to state changes of the filter pack's preview resource.
 */
public final class StateMapCallback extends Lambda implements Function1 {

  public final PresetLoadTask owner;
  public final FilterPack filterPack;

  public StateMapCallback(PresetLoadTask owner, FilterPack filterPack) {
    super(1);
    this.owner = owner;
    this.filterPack = filterPack;
  }

  @Override
  public Object invoke(Object o) {
    Map<String, Map<String, PackManager.State>> stateMap =
            (Map<String, Map<String, PackManager.State>>) o;
    Map<String, PackManager.State> filterPackStateMap = stateMap.get(filterPack.getId());
    // A missing pack or a missing entry leaves state null, and the update is ignored.
    PackManager.State state = filterPackStateMap != null
            ? filterPackStateMap.get("6")
            : null;


    if (state != null) {
      // Only the first handled state update triggers loading or the error callback.
      switch (state) {
        case AVAILABLE:
          if (!PresetPresenter.isFilterPackRequested(owner.presenter)) {
            // The flag is set before fetch, so a further AVAILABLE update that arrives in the
            // meantime does not start a second fetch.
            PresetPresenter.setFilterPackRequested(owner.presenter, true);

            PresetPresenter.getFilterPackProcessor(owner.presenter)
                    .fetch(
                      "6",
                      filterPack,
                      new BuildPresetCallback(StateMapCallback.this));
          }
          break;

        case ERROR:
          if (!PresetPresenter.isFilterPackRequested(owner.presenter)) {
            PresetPresenter.setFilterPackRequested(owner.presenter, true);
            PresetPresenter.onPresetError(owner.presenter, owner.callback);
          }
          break;

        default:
          break;
      }
    }
    return Unit.INSTANCE;
  }
}
