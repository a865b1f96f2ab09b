package app.editor.filters;

import com.norrebex.gradient.photo.editor.model.assets.packs.FilterPack;

import app.cache.write.PackManager;
import app.editor.view.adapters.FilterModel;
import app.editor.view.adapters.PackInfo;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Updates the pack states and, if the item is still the selected one, loads its lookup image.
 */
public final class FilterPackHandler extends Lambda implements Function1 {
    public final FilterItemSelection owner;
    public final FilterPack pack;
    private boolean loaded;

    @Override
    public Object invoke(Object o) {
        Map packsState = (Map) o;
        FiltersFeature controller = this.owner.this$0;
        controller.updatePacks(FiltersFeature.getCurrentItem(controller), packsState);
        // Read again after updatePacks so the check uses the current selection. If there is no
        // selection, or it has changed to another id, nothing is loaded.
        PackInfo currentItem = FiltersFeature.getCurrentItem(this.owner.this$0);
        // Once, when the item's image is there: each later image of the pack would set it back to 100.
        Map itemStates = (Map) packsState.get(this.pack.getName());
        if (!loaded && itemStates != null && itemStates.get(this.owner.val$b.getName()) == PackManager.State.AVAILABLE
                && currentItem != null && currentItem.getId() == this.owner.val$b.getId()) {
            loaded = true;
            FilterItemSelection owner = this.owner;
            PackInfo item = owner.val$b;
            // A lookup image is loaded only for FilterModel items. 100 becomes the handler's
            // defaultValue, stored under "default".
            if (item instanceof FilterModel) {
                FiltersFeature target = owner.this$0;
                FilterPack pack = this.pack;
                ImageLookupHandler onImage = new ImageLookupHandler(target, 100, item);
                // The image arrives off the main thread, and the handler sets the panel's views.
                target.packLoader.load(item.getName(), pack, bitmap -> {
                    ((FiltersFeatureView) FiltersFeature.getPanel(target)).view.post(() -> onImage.invoke(bitmap));
                    return Unit.INSTANCE;
                });
            }
        }
        return Unit.INSTANCE;
    }

    public FilterPackHandler(FilterItemSelection owner, FilterPack pack) {
        super(1);
        this.owner = owner;
        this.pack = pack;
    }
}
