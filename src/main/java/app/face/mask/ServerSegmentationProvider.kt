/*
 * Sends a bitmap to a remote segmentation service over Retrofit and turns the returned mask image
 * into MaskBitmapData. segment calls requestSegmentation, which signs each request with a token
 * built from the current epoch second and the stored user id, uploads a JPEG made by prepareImage,
 * and decodes the response body as a bitmap. Every failure is reported to the analytics tracker
 * and yields null, and 5xx responses are retried recursively with a falling attempt count. The
 * native library is loaded in init, so it is in place before any token is requested.
 */
package app.face.mask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.analytics.api.EventTracker
import app.core.services.PreferencesManager
import app.face.mask.network.SegmentationApi
import app.support.loader.NativeLoader
import com.norrebex.gradient.photo.security.CryptoLib
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class ServerSegmentationProvider(
    private val context: Context,
    private val analyticsTracker: EventTracker,
    private val preferencesManager: PreferencesManager,
    private val baseUrl: String
) : Segmenter {

    /**
     * Built on first use, so no HTTP client exists until the first request. The BODY-level
     * interceptor logs full request and response bodies.
     */
    private val imageApiService: SegmentationApi by lazy {
        val client = OkHttpClient()
            .newBuilder().apply {
                connectTimeout(1, TimeUnit.MINUTES)
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
            }
            .build()
        Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .build()
            .create(SegmentationApi::class.java)
    }

    init {
        NativeLoader.instance.loadLibrary(context, "kryptonite")
    }

    override suspend fun segment(image: Bitmap, faceRegions: Array<FaceRegion>): MaskResult? {
        val bitmap = requestSegmentation(image, faceRegions) ?: return null
        // Reads the mask row by row with a stride equal to its width. The source size is passed
        // separately because the mask can be smaller than the source image.
        val pixels = IntArray(bitmap.width * bitmap.height).apply {
            bitmap.getPixels(this, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        }
        return MaskBitmapData(pixels, bitmap.width, bitmap.height, image.width, image.height)
    }

    private fun prepareImage(source: Bitmap): RequestBody {
        val stream = ByteArrayOutputStream()
        val width = source.width
        val height = source.height
        val newWidth: Int
        val newHeight: Int
        // Scales the longer side to 512 and keeps the aspect ratio with integer division. For
        // example, 2000x1000 becomes 512x256, and 1000x3000 becomes 170x512. A square image takes
        // the else branch.
        if (source.width > source.height) {
            newWidth = 512
            newHeight = height * newWidth / width
        } else {
            newHeight = 512
            newWidth = width * newHeight / height
        }
        val bitmap = Bitmap.createScaledBitmap(source, newWidth, newHeight, true)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return stream.toByteArray().toRequestBody("image/*".toMediaType())
    }

    private suspend fun requestSegmentation(source: Bitmap, channels: Array<FaceRegion>, attempts: Int = 3): Bitmap? {
        // The same whole-second timestamp and user id that build the token are sent with the
        // request. A missing user id becomes an empty string.
        val timestamp = floor(System.currentTimeMillis() / 1000.0).toInt()
        val userId = preferencesManager.getString("user_uuid", null) ?: ""
        val token = CryptoLib.getToken(context, timestamp, userId)
        val response = try {
            imageApiService.uploadSegmentation(prepareImage(source), token, timestamp, userId, 0).execute()
        } catch (e: Exception) {
            analyticsTracker.track("service_segmentation_error", mapOf("code" to 0, "message" to (e.message ?: "")))
            return null
        }
        if (response.isSuccessful) {
            val body = response.body()
            try {
                return BitmapFactory.decodeStream(body?.byteStream())
            } catch (e: Throwable) {
                analyticsTracker.track("service_segmentation_error", mapOf("code" to 0, "message" to "Cannot decode result from service"))
                return null
            } finally {
                // Closes the body whether decoding returns or throws.
                body?.close()
            }
        }
        val code = response.code()
        analyticsTracker.track("service_segmentation_error", mapOf("code" to code, "message" to response.message()))
        // Only server errors (5xx) are retried, while attempts remain
        if (code >= 500 && attempts > 0) {
            return requestSegmentation(source, channels, attempts - 1)
        }
        return null
    }
}
