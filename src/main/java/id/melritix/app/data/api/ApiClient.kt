/*
 * Describes the school server's HTTP API as a Retrofit interface and builds one implementation of
 * it on first use of ApiClient.instance. Each call is a suspend function that returns the raw
 * Response, so callers check isSuccessful and body themselves. The Authorization header is passed
 * on each call rather than added by the client.
 */
package id.melritix.app.data.api

import id.melritix.app.data.model.ActivationRequest
import id.melritix.app.data.model.ActivationResponse
import id.melritix.app.data.model.PasswordVerifyRequest
import id.melritix.app.data.model.PasswordVerifyResponse
import id.melritix.app.data.model.ShortcutListResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {

    @POST("api/device/activate")
    suspend fun activateDevice(@Body body: ActivationRequest): Response<ActivationResponse>

    @GET("api/shortcuts")
    suspend fun getShortcuts(@Header("Authorization") authorization: String): Response<ShortcutListResponse>

    /**
     * Entry and exit checks use the same request and response bodies and differ only in the path,
     * where examId fills the {examId} segment.
     */
    @POST("api/exams/{examId}/verify-entry")
    suspend fun verifyEntryPassword(
        @Header("Authorization") authorization: String,
        @Path("examId") examId: Int,
        @Body body: PasswordVerifyRequest
    ): Response<PasswordVerifyResponse>

    @POST("api/exams/{examId}/verify-exit")
    suspend fun verifyExitPassword(
        @Header("Authorization") authorization: String,
        @Path("examId") examId: Int,
        @Body body: PasswordVerifyRequest
    ): Response<PasswordVerifyResponse>
}

object ApiClient {

    /** The school server's address: the system property melritix.api.url, else port 8080 of this device. */
    private val baseUrl = System.getProperty("melritix.api.url") ?: "http://localhost:8080/"

    /**
     * baseUrl is read once, when ApiClient is first touched, so melritix.api.url must be set
     * before then; Retrofit rejects a base URL that does not end with a slash.
     */
    val instance: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
