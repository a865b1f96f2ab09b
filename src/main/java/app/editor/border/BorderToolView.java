/*
 * Panel interface that the border feature drives. On top of AnimatedHost it fills the color and
 * texture lists, updates them by index and sizes the photo buttons. It also sets the blur, texture
 * and photo bitmaps and hands a BorderViewModel to callbacks.
 */
package app.editor.border;

import android.graphics.Bitmap;

import java.util.List;

import app.editor.feature.base.AnimatedHost;
import app.editor.view.adapters.ColorModel;
import app.editor.view.adapters.TextureModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The border tool's panel, as BorderFeature drives it.
 */
public interface BorderToolView extends AnimatedHost {
    void apply(Function1<? super BorderViewModel, Unit> callback);

    void setupPhotoButtons(int width, int height, Bitmap blurBitmap);

    void setupColorList(List<ColorModel> colorList);

    void updateColorListByIndex(int index);

    void updateTextureListByIndex(int index);

    void setupTextureList(List<TextureModel> texturesList);

    void setBlurBackground(Bitmap blurBackground);

    void setTextureBackground(Bitmap textureBitmap);

    void setBorderPhoto(Bitmap photo);
}
