/*
 * Declares the app's REST calls as a Retrofit interface, implemented by the proxy that
 * RetrofitClientInstance creates. Every method is a suspend function returning the raw Response,
 * so HTTP error codes come back as a Response to inspect rather than as an exception; network
 * failures still throw. Callers check the status and read the Gson-decoded body themselves. Paths
 * are relative to BASE_PUBLIC_URL, and {…} placeholders are filled from the matching @Path
 * argument.
 */
package com.aldario.yourappstudio.apis.retroApis

import com.aldario.yourappstudio.apis.requests.DeletePushForCategoriesRequest
import com.aldario.yourappstudio.apis.requests.PostSendRSVPRequest
import com.aldario.yourappstudio.apis.requests.PutPushForCategoriesRequest
import com.aldario.yourappstudio.apis.responses.DeletePushForCategoriesResponse
import com.aldario.yourappstudio.apis.responses.GetAppVersionResponse
import com.aldario.yourappstudio.apis.responses.GetBusinessCustomDataResponse
import com.aldario.yourappstudio.apis.responses.GetCategoriesResponse
import com.aldario.yourappstudio.apis.responses.GetInfoDetailByIDResponse
import com.aldario.yourappstudio.apis.responses.GetInfoResponse
import com.aldario.yourappstudio.apis.responses.GetMediaResponse
import com.aldario.yourappstudio.apis.responses.PostSendRSVPResponse
import com.aldario.yourappstudio.apis.responses.PutPushForCategoriesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface YAEndPoints {

    @GET("version")
    suspend fun getApiVersion(): Response<GetAppVersionResponse>

    @GET("business/drawer/{businessId}")
    suspend fun getBusinessCustomData(@Path("businessId") businessId: String): Response<GetBusinessCustomDataResponse>

    @GET("categories/{businessId}")
    suspend fun getCategories(@Path("businessId") businessId: String): Response<GetCategoriesResponse>


    /**
     * The request object is serialized to JSON by the Gson converter registered on the client.
     */
    @PUT("pushandroid")
    suspend fun putPushForCategories(
        @Body body: PutPushForCategoriesRequest
    ): Response<PutPushForCategoriesResponse>

    @HTTP(method = "DELETE", path = "push", hasBody = true)
    suspend fun deletePushForCategories(
        @Body deletePushForCategoriesRequest: DeletePushForCategoriesRequest
    ): Response<DeletePushForCategoriesResponse>


    @GET("info/{businessId}")
    suspend fun getInfoList(@Path("businessId") businessId: String): Response<GetInfoResponse>

    @GET("podcasts/{businessId}")
    suspend fun getMediaList(@Path("businessId") businessId: String): Response<GetMediaResponse>

    /**
     * Keyed by a single info item's id, not by the business id that getInfoList uses.
     */
    @GET("info/detail/{infoId}")
    suspend fun getInfoDetailsByID(@Path("infoId") infoId: String): Response<GetInfoDetailByIDResponse>

    @POST("event/rsvp")
    suspend fun postRsvpForEvent(
        @Body rsvpRequest: PostSendRSVPRequest
    ): Response<PostSendRSVPResponse>
}
