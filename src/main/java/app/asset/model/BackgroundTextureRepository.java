/*
 * Supplies AssetManager2 with the background_textures.json file name and the BackgroundTexture
 * class; the constructor passes its four dependencies straight to the superclass.
 */
package app.asset.model;

import android.content.Context;

import com.norrebex.gradient.photo.editor.model.assets.BackgroundTexture;

import app.billing.commands.JsonParser;
import app.billing.commands.Marker;
import app.core.services.FeatureMarker;

public final class BackgroundTextureRepository extends AssetManager2<BackgroundTexture> {
    /**
     * Java assigns this field only after the superclass constructor returns, so
     * getAssetDatabaseFilename returns null if it is called during that constructor.
     */
    public final String fileName = "background_textures.json";
    public final Class<BackgroundTexture> itemClass = BackgroundTexture.class;
    @Override
    public final String getAssetDatabaseFilename() { return this.fileName; }
    @Override
    public final Class<BackgroundTexture> getAssetClass() {
        return this.itemClass;
    }
    public BackgroundTextureRepository(Context context, JsonParser jsonParser, Marker bitmapManager, FeatureMarker dispatchersProvider) {
        super(context, jsonParser, bitmapManager, dispatchersProvider);
    }
}
