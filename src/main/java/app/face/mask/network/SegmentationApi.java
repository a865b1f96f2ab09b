package app.face.mask.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Part;
import s.j0.j;
import s.j0.m_2;
import s.j0.r_2;
import s.j0.u;

public interface SegmentationApi {
    /**
     * The part name embeds quotes so the Content-Disposition header also carries filename
     * "image.png".
     */
    @u
    @j
    @m_2("segmentation_v2_multipart")
    Call<ResponseBody> uploadSegmentation(@Part("image\"; filename=\"image.png") RequestBody image, @r_2("hash") String hash, @r_2("signed_at") int signed_at, @r_2("user_id") String user_id, @r_2("ios") int ios);
}
