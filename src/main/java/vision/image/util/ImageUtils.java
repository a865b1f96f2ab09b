/*
 * Helpers on a shared instance that read an InputImage's format code and give its size in bytes
 * from the storage that the format implies.
 */
package vision.image.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;

import androidx.annotation.RecentlyNonNull;

import base.common.log.TagLogger;

import support.app.check.Guard;

import java.nio.ByteBuffer;

import vision.image.InputImage;

/**
 * 图像实用工具类。
 */
public class ImageUtils {

    public static ImageUtils INSTANCE;

    static {
        new TagLogger("MLKitImageUtils", "");
        INSTANCE = new ImageUtils();
    }

    public int getFormat(@RecentlyNonNull InputImage inputImage) {
        return inputImage.format;
    }

    /**
     * Format -1 reports the bitmap's allocation size, 17 and 842094169 report the byte buffer's
     * limit, and formats no branch names report 0.
     */
    @TargetApi(19)
    public int getByteSize(@RecentlyNonNull InputImage inputImage) {
        int format = inputImage.format;
        if (format == -1) {
            int sdkInt = Build.VERSION.SDK_INT;
            Bitmap bitmap = inputImage.bitmap;
            Guard.INSTANCE.checkNotNull(bitmap);
            return bitmap.getAllocationByteCount();
        }
        if (format != 17 && format != 842094169) {
            if (format != 35) {
                return 0;
            }
            Guard.INSTANCE.checkNotNull((Object) null);
            Image.Plane[] planeArr = null;
            return planeArr[0].getBuffer().limit() * 3 / 2;
        }
        ByteBuffer byteBuffer = inputImage.byteBuffer;
        Guard.INSTANCE.checkNotNull(byteBuffer);
        return byteBuffer.limit();
    }
}
