/*
 * Wraps an API call's outcome. A success holds a status code and a non-null payload; an error
 * holds a status code, an ErrorType, an optional exception and a null payload. The private
 * constructor means instances can only come from these two factories.
 */
package com.aldario.yourappstudio.apis

class ApiResponse<T> private constructor(
    val wasSuccessful: Boolean, val statusCode: Int = -1,
    val payload: T?, private val errorType: ErrorType? = null, exception: Exception? = null
) {
    var exception: Exception? = null
        private set

    //========================================================================//
    enum class ErrorType {
        UNAUTHORIZED,
        TIMEOUT,
        IOERROR,
        BAD_TOKEN,
        OTHER
    }

    /**
     * A success prints only the payload, and a failure prints errorType and exception; neither
     * prints the status code.
     */
    override fun toString(): String {
        return if (wasSuccessful) {
            "SUCCESS[payload = $payload]"
        } else {
            "ERROR[errorType = $errorType,\n exception = $exception]"
        }
    }

    companion object {
        fun <T : Any> Success(statusCode: Int, payload: T): ApiResponse<T> {
            return ApiResponse(true, statusCode, payload)
        }

        fun <T> Error(
            statusCode: Int, errorType: ErrorType, exception: Exception? = null
        ): ApiResponse<T> {
            return ApiResponse(
                false, statusCode, null, errorType, exception
            )
        }
    }

    //========================================================================//
    init {
        // Copies the constructor argument into the public property, whose setter is private.
        this.exception = exception
    }
}
