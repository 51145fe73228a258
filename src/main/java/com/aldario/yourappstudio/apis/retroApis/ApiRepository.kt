/*
 * Wraps Retrofit endpoint calls in suspend extension functions on CoroutineScope that return
 * ApiResponse values instead of throwing. Each public function picks an endpoint by function
 * reference, builds its one argument (the business id as a string, a given id, or a request
 * object), and hands both to safeApiCall. safeApiCall runs the call on Dispatchers.IO in the
 * caller's scope and waits for it through awaitApiCall, which invokes the endpoint reflectively
 * with the continuation as its last argument. The Retrofit Response or any thrown exception is
 * then mapped to Success or to an Error of type UNAUTHORIZED, TIMEOUT or IOERROR.
 */
package com.aldario.yourappstudio.apis.retroApis

import com.aldario.a35.a35logger.logging.A35Log
import com.aldario.yourappstudio.apis.ApiResponse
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
import com.aldario.yourappstudio.application.YAApplication
import com.aldario.yourappstudio.extensions.toInt
import com.aldario.yourappstudio.models.InfoModel
import com.aldario.yourappstudio.utils.getDeviceId
import com.aldario.yourappstudio.utils.getFirebaseToken
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.reflect.KCallable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Response

/**
 * Each public call looks up the endpoints anew; any caching is left to RetrofitClientInstance.
 */
private fun getEndPoints() = RetrofitClientInstance.getEndPoints()

private fun createPutPushRequest(
    categoryIdsForRegister: ArrayList<Int>,
): PutPushForCategoriesRequest {
    // The token is read when the request is built, so each registration carries the token current
    // at call time.
    val firebaseToken = getFirebaseToken()
    return PutPushForCategoriesRequest(
        firebaseToken,
        categoryIdsForRegister
    )
}

private fun createDeletePushRequest(
    categoryIdsToDelete: List<Int>,
): DeletePushForCategoriesRequest {
    val firebaseToken = getFirebaseToken()
    // toMutableList copies the caller's list, so later changes to that list do not reach the
    // request.
    return DeletePushForCategoriesRequest(
        firebaseToken,
        categoryIdsToDelete.toMutableList()
    )
}

private fun createRsvpRequest(
    infoModel: InfoModel
): PostSendRSVPRequest {
    // The return inside with leaves createRsvpRequest, handing back the filled request rather than
    // the block's value.
    with(PostSendRSVPRequest()) {
        setInfoID(infoModel.id)
        // A missing rsvpInfoModel falls back to a blank name and, below, to attending 0 and 0
        // attendees.
        setName(infoModel.rsvpInfoModel?.fullName ?: "")
        // Attending is the negation of declined: declined=true gives not()=false, which toInt
        // converts; a null rsvpInfoModel or declined gives 0.
        setAttending(infoModel.rsvpInfoModel?.declined?.not()?.toInt() ?: 0)
        setNumberOfAttendees(infoModel.rsvpInfoModel?.numAttendees ?: 0)
        setDeviceID(getDeviceId(YAApplication.application))
        return this
    }
}

/** Invokes the endpoint reflectively, handing the continuation over as its trailing argument. */
private suspend fun <T> awaitApiCall(apiCall: KCallable<Response<T>>, args: Any?): Response<T> =
    suspendCancellableCoroutine<Response<T>> { cont ->
        val result = if (args == null) {
            (apiCall as KCallable<*>).call(cont)
        } else {
            (apiCall as KCallable<*>).call(args, cont)
        }
        // The endpoint returns its response (instead of resuming) when it arrived before it could
        // suspend; otherwise it returns the suspension marker and resumes cont later.
        if (result is Response<*>) cont.resume(result as Response<T>)
    }

/**
 * The outer suspendCancellableCoroutine holds the caller until the coroutine launched on IO
 * resumes cont in exactly one branch below.
 */
private suspend fun <T : Any> safeApiCall(
    scope: CoroutineScope, apiCall: KCallable<Response<T>>, args: Any?
): ApiResponse<T> = suspendCancellableCoroutine { cont ->
    scope.launch(Dispatchers.IO) {
        // Every branch, including both catch blocks, resumes cont once, so the caller never stays
        // suspended on a completed call.
        try {
            val response = awaitApiCall(apiCall, args)
            if (response.isSuccessful) {
                // A 2xx response with a null body is reported as IOERROR carrying the real status
                // code rather than as Success.
                response.body()?.let { body ->
                    cont.resume(ApiResponse.Success(response.code(), body))
                } ?: cont.resume(
                    ApiResponse.Error(
                        response.code(),
                        ApiResponse.ErrorType.IOERROR,
                        IOException("Error occurred during fetch")
                    )
                )
            } else if (response.code() == 401) {
                // A 401 is reported as UNAUTHORIZED without an exception, so callers can tell it
                // apart from other failures.
                cont.resume(
                    ApiResponse.Error(response.code(), ApiResponse.ErrorType.UNAUTHORIZED)
                )
            } else {
                // Any other non-2xx code, for example 500, becomes IOERROR with the code in both
                // the result and the exception message.
                cont.resume(
                    ApiResponse.Error(
                        response.code(),
                        ApiResponse.ErrorType.IOERROR,
                        IOException("Error occurred during fetching, code=${response.code()}")
                    )
                )
            }
        } catch (cancel: CancellationException) {
            // Any cancellation of the IO coroutine, whatever its cause, is reported as TIMEOUT
            // with code -1 rather than rethrown.
            A35Log.e("ApiRepository", "Timed Out", cancel)
            cont.resume(
                ApiResponse.Error(
                    -1,
                    ApiResponse.ErrorType.TIMEOUT,
                    cancel
                )
            )
        } catch (ex: Exception) {
            // Other exceptions, such as network failures or errors from the reflective call,
            // become IOERROR with code -1.
            A35Log.e("ApiRepository", "Api Error", ex)
            cont.resume(
                ApiResponse.Error(
                    -1,
                    ApiResponse.ErrorType.IOERROR,
                    ex
                )
            )
        }
    }
}

suspend fun CoroutineScope.getApiVersion(): ApiResponse<GetAppVersionResponse> {
    // Passing null makes awaitApiCall call this endpoint with only the continuation.
    return safeApiCall(this, getEndPoints()::getApiVersion, null)
}

suspend fun CoroutineScope.getCategories(): ApiResponse<GetCategoriesResponse> {
    // The business id is sent as its string form.
    return safeApiCall(
        this,
        getEndPoints()::getCategories,
        YAApplication.businessId.toString()
    )
}

suspend fun CoroutineScope.getInfoItems(): ApiResponse<GetInfoResponse> {
    return safeApiCall(
        this,
        getEndPoints()::getInfoList,
        YAApplication.businessId.toString()
    )
}

suspend fun CoroutineScope.getInfoDetailsById(
    id: String
): ApiResponse<GetInfoDetailByIDResponse> {
    // The id is passed through unchanged as the endpoint's only argument.
    return safeApiCall(this, getEndPoints()::getInfoDetailsByID, id)
}

suspend fun CoroutineScope.getMediaItems(): ApiResponse<GetMediaResponse> {
    return safeApiCall(
        this,
        getEndPoints()::getMediaList,
        YAApplication.businessId.toString()
    )
}

suspend fun CoroutineScope.getBusinessCustomData(): ApiResponse<GetBusinessCustomDataResponse> {
    return safeApiCall(
        this,
        getEndPoints()::getBusinessCustomData,
        YAApplication.businessId.toString()
    )
}

suspend fun CoroutineScope.sendPushTokenToServer(
    categoryIdsForRegister: ArrayList<Int>
): ApiResponse<PutPushForCategoriesResponse> {
    // The request, with the current Firebase token, is built before the call is launched.
    return safeApiCall(
        this,
        getEndPoints()::putPushForCategories,
        createPutPushRequest(categoryIdsForRegister)
    )
}

suspend fun CoroutineScope.deletePushRegistrations(
    removeCategoryIds: List<Int>
): ApiResponse<DeletePushForCategoriesResponse> {
    // The delete request is built from a copy of removeCategoryIds together with the current
    // Firebase token.
    return safeApiCall(
        this,
        getEndPoints()::deletePushForCategories,
        createDeletePushRequest(removeCategoryIds)
    )
}

suspend fun CoroutineScope.sendRSVPToServer(
    infoModel: InfoModel
): ApiResponse<PostSendRSVPResponse> {
    // The RSVP request is built from infoModel, with its defaults for missing RSVP data, before
    // the call is launched.
    return safeApiCall(
        this, getEndPoints()::postRsvpForEvent, createRsvpRequest(infoModel)
    )
}
