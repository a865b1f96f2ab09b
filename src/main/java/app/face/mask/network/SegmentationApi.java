/*
 * Describes, for Retrofit, one multipart POST that uploads a PNG image with signing query values
 * and returns the raw response body.
 */
package app.face.mask.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface SegmentationApi {
    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it; the part name
     * embeds a filename in the part header.
     */
    @Streaming
    @Multipart
    @POST("segmentation_v2_multipart")
    Call<ResponseBody> uploadSegmentation(@Part("image\"; filename=\"image.png") RequestBody image, @Query("hash") String hash, @Query("signed_at") int signed_at, @Query("user_id") String user_id, @Query("ios") int ios);
}
