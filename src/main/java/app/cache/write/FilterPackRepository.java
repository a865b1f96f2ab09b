/*
 * Supplies PackManager with the filter_packs.json file name and the FilterPack class. The
 * constructor passes context, parser, bitmap marker, preferences and dispatcher provider to the
 * superclass unchanged.
 */
package app.cache.write;

import android.content.Context;

import com.norrebex.gradient.photo.editor.model.assets.packs.FilterPack;

import app.billing.commands.JsonParser;
import app.billing.commands.Marker;
import app.core.services.FeatureMarker;
import app.core.services.PreferencesManager;

public final class FilterPackRepository extends PackManager<FilterPack> {
    /**
     * Имя файла с паками фильтров
     */
    public final String fileName = "filter_packs.json";

    /**
     * Класс пака.
     */
    public final Class<FilterPack> packClass = FilterPack.class;

    public FilterPackRepository(Context context, JsonParser jsonParser, Marker bitmapManager, PreferencesManager preferencesManager, FeatureMarker dispatchersProvider) {
        super(context, jsonParser, bitmapManager, preferencesManager, dispatchersProvider);
    }

    /**
     * fileName and packClass are assigned only after the superclass constructor returns, so this
     * method and getPackClass return null if that constructor calls them.
     */
    @Override
    public String getPackDatabaseFilename() {
        return fileName;
    }

    @Override
    public Class<FilterPack> getPackClass() {
        return packClass;
    }
}
