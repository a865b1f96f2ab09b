/*
 * Supplies AssetManager2 with the stickers.json file name and the Sticker class; the constructor
 * passes its four dependencies straight to the superclass.
 */
package app.asset.model;

import android.content.Context;

import com.norrebex.gradient.photo.editor.model.assets.Sticker;

import app.billing.commands.JsonParser;
import app.billing.commands.Marker;
import app.core.services.FeatureMarker;

public final class StickerRepository extends AssetManager2<Sticker> {
    /**
     * This field is set only after the superclass constructor returns, so getAssetDatabaseFilename
     * returns null if that constructor calls it.
     */
    public final String fileName = "stickers.json";
    public final Class<Sticker> itemClass = Sticker.class;
    @Override
    public final String getAssetDatabaseFilename() { return this.fileName; }
    @Override
    public final Class<Sticker> getAssetClass() {
        return this.itemClass;
    }
    public StickerRepository(Context context, JsonParser jsonParser,
                             Marker bitmapManager, FeatureMarker dispatchersProvider) {
        super(context, jsonParser, bitmapManager, dispatchersProvider);
    }
}
