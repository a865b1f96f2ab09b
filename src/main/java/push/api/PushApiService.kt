/*
 * Declares the push server's one endpoint, which posts a token model as the request body and
 * expects no response content. It also builds a Retrofit client whose Moshi converter serialises
 * that body as JSON.
 */
package push.api

import com.norrebex.gradient.photo.notifications.domain.PushTokenModel
import com.squareup.moshi.Moshi
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The push server's API; its base URL is the string resource push_api_base_url. */
interface PushApiService {
    @POST("push/token")
    fun registerToken(@Body model: PushTokenModel): Call<Unit>

    companion object {
        fun create(baseUrl: String, moshi: Moshi): PushApiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(PushApiService::class.java)
    }
}
