/*
 * Models an API call outcome: a Success carrying data, or one of three Error kinds that each wrap
 * an exception.
 */
package com.miridex.fv.api

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    sealed class Error : ApiResult<Nothing>() {
        data class Network(val exception: Exception) : Error()
        data class RateLimit(val exception: Exception) : Error()
        data class General(val exception: Exception) : Error()
    }
}
