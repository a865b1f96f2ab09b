/*
 * Watches how often bitmap-backed frames arrive and logs a warning when five of them come within
 * five seconds, at most once every five seconds. Only frames with format -1 are timed; each such
 * call adds the current time to a window of the last five timestamps kept in the instance, so the
 * window spans every call made on one checker.
 */
package vision.image.util;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import base.common.log.TagLogger;

import support.app.check.Guard;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import vision.image.InputImage;

/**
 *检测是否以未压缩的格式频繁地传递相机帧。
 */
public class StreamingFormatChecker {

    public static final TagLogger LOGGER = new TagLogger("StreamingFormatChecker", "");

    public final LinkedList<Long> frameTimes;

    /**
     * -1 until the first warning, then the time of the latest one.
     */
    public long lastWarningTime;

    public StreamingFormatChecker() {
        this.frameTimes = new LinkedList<>();
        this.lastWarningTime = -1L;
    }

    /**
     * 检查给定的（帧）{@link InputImage}是否具有非压缩格式。
     */
    public void checkFrame(@RecentlyNonNull InputImage inputImage) {
        if (inputImage.format != -1) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.frameTimes.add(Long.valueOf(elapsedRealtime));
        // Drops the oldest entry so the list never holds more than five times.
        if (this.frameTimes.size() > 5) {
            this.frameTimes.removeFirst();
        }
        if (this.frameTimes.size() == 5) {
            LinkedList<Long> linkedList = this.frameTimes;
            Long peekFirst = linkedList.peekFirst();
            Guard.INSTANCE.checkNotNull(peekFirst);
            // Times 0, 1000, 2000, 3000, 4000 span 4000 ms and trigger a warning, but a sixth
            // frame at 5000 is suppressed because only 1000 ms have passed since that warning.
            if (elapsedRealtime - peekFirst.longValue() < 5000) {
                long lastWarning = this.lastWarningTime;
                if (lastWarning == -1 || elapsedRealtime - lastWarning >= TimeUnit.SECONDS.toMillis(5L)) {
                    this.lastWarningTime = elapsedRealtime;
                    TagLogger logger = LOGGER;
                    // Nothing is logged unless the logger accepts level 5 and has a non-null
                    // prefix, yet the warning time is recorded either way.
                    if (logger.canLog(5)) {
                        String prefix = logger.prefix;
                        if (prefix != null) {
                            Log.w("StreamingFormatChecker", prefix.concat("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit."));
                        }
                    }
                }
            }
        }
    }
}
