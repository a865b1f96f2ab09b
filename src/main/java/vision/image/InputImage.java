/*
 * Holds an image to analyse with its width, height, rotation and a format code, where -1 means the
 * pixels live in a Bitmap rather than a ByteBuffer. The factory method builds the image and logs
 * how long construction took, together with the bitmap's allocation size and rotation, as an
 * input-image construction event.
 */
package vision.image;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.RecentlyNonNull;

import base.common.util.CoroutineUtils;
import base.internal.stats.EventLogger;
import base.internal.stats.EventType;
import base.internal.stats.ImageInfo;
import support.app.check.Guard;
import vision.common.base.RetouchView;

import java.nio.ByteBuffer;

/**
 *基于位图定义用于图像标注的数据容器。
 */
public class InputImage implements RetouchView {

    public volatile ByteBuffer byteBuffer;

    public volatile Bitmap bitmap;

    public final int width;

    public final int height;

    public final int rotation;

    public final int format;

    /**
     * Width and height are read from the bitmap once here, so later writes to the volatile bitmap
     * field do not change them; byteBuffer stays null on this path.
     */
    public InputImage(Bitmap bitmap, int rotation) {
        Guard.INSTANCE.checkNotNull(bitmap);
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotation = rotation;
        this.format = -1;
    }

    public static InputImage fromBitmap(@RecentlyNonNull Bitmap bitmap, int rotation) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        InputImage inputImage = new InputImage(bitmap, rotation);
        int sdkInt = Build.VERSION.SDK_INT;
        int allocationByteCount = bitmap.getAllocationByteCount();
        EventLogger logger = CoroutineUtils.getLogger("vision-common");
        long elapsedRealtime1 = SystemClock.elapsedRealtime();
        // The logged duration is the elapsed-realtime milliseconds between the two readings,
        // covering construction, the SDK lookup and the allocation size query.
        logger.log(new ImageInfo(-1, 1, allocationByteCount, -1, -1, elapsedRealtime1 - elapsedRealtime, rotation), EventType.INPUT_IMAGE_CONSTRUCTION);
        return inputImage;
    }
}
