/*
 * Supplies AssetManager2 with the border_textures.json file name and the BorderTexture class; the
 * constructor passes context, parser, marker and dispatcher provider to the superclass unchanged.
 */
package app.asset.model;

import android.content.Context;

import com.norrebex.gradient.photo.editor.model.assets.BorderTexture;

import app.billing.commands.JsonParser;
import app.billing.commands.Marker;
import app.core.services.FeatureMarker;

public final class BorderTextureRepository extends AssetManager2<BorderTexture> {
    /**
     * This field is set only after super(...) completes, so the filename override yields null if
     * invoked from the superclass constructor.
     */
    public final String fileName = "border_textures.json";
    public final Class<BorderTexture> itemClass = BorderTexture.class;
    @Override
    public final String getAssetDatabaseFilename() { return this.fileName; }
    @Override
    public final Class<BorderTexture> getAssetClass() {
        return this.itemClass;
    }
    public BorderTextureRepository(Context context, JsonParser jsonParser, Marker bitmapManager, FeatureMarker dispatchersProvider) {
        super(context, jsonParser, bitmapManager, dispatchersProvider);
    }
}
