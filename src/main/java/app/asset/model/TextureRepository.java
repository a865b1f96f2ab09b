/*
 * Supplies AssetManager2 with the textures.json file name and the Texture class; the constructor
 * passes its dependencies straight to the superclass.
 */
package app.asset.model;

import android.content.Context;

import com.norrebex.gradient.photo.editor.model.assets.Texture;

import app.billing.commands.JsonParser;
import app.billing.commands.Marker;
import app.core.services.FeatureMarker;

public final class TextureRepository extends AssetManager2<Texture> {
    /**
     * This field is initialized after super(...) returns, so calling either override from the
     * superclass constructor gives null.
     */
    public final String fileName = "textures.json";
    public final Class<Texture> itemClass = Texture.class;
    @Override
    public final String getAssetDatabaseFilename() { return this.fileName; }
    @Override
    public final Class<Texture> getAssetClass() {
        return this.itemClass;
    }
    public TextureRepository(Context context, JsonParser jsonParser, Marker bitmapManager, FeatureMarker dispatchersProvider) {
        super(context, jsonParser, bitmapManager, dispatchersProvider);
    }
}
