/*
 * Supplies AssetManager2 with the file name exposure_textures.json and the DoubleExposureTexture
 * class; the constructor passes its dependencies straight to the superclass.
 */
package app.asset.model;

import android.content.Context;

import com.norrebex.gradient.photo.editor.model.assets.DoubleExposureTexture;

import app.billing.commands.JsonParser;
import app.billing.commands.Marker;
import app.core.services.FeatureMarker;

public final class DoubleExposureTextureRepository extends AssetManager2<DoubleExposureTexture> {
    /**
     * Like itemClass, this field is initialized after the superclass constructor runs, so the
     * overrides return null if called from there.
     */
    public final String fileName = "exposure_textures.json";
    public final Class<DoubleExposureTexture> itemClass = DoubleExposureTexture.class;
    @Override
    public final String getAssetDatabaseFilename() { return this.fileName; }
    @Override
    public final Class<DoubleExposureTexture> getAssetClass() {
        return this.itemClass;
    }
    public DoubleExposureTextureRepository(Context context, JsonParser jsonParser, Marker bitmapManager, FeatureMarker dispatchersProvider) {
        super(context, jsonParser, bitmapManager, dispatchersProvider);
    }
}
