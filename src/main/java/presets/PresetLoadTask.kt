package presets

import app.cache.write.PackManager

/**
 * Loads the vintage preset: the filter pack list, then the first pack's images (StateMapCallback
 * goes on with its lookup image once they are there). A list that cannot be had is an error.
 */
class PresetLoadTask(
    @JvmField val presenter: PresetPresenter,
    @JvmField val callback: Function2<Any?, Any?, Any?>
) : () -> Unit {

    override fun invoke() {
        presenter.filtersPackManager.getList { result ->
            val pack = result.getOrNull()?.firstOrNull()
            if (pack == null) {
                PresetPresenter.onPresetError(presenter, callback)
            } else {
                @Suppress("UNCHECKED_CAST")
                presenter.filtersPackManager.downloadPack(pack, StateMapCallback(this, pack) as (Map<String, Map<String, PackManager.State>>) -> Unit)
            }
        }
    }
}
