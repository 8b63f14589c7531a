package com.torlador.networksdk.common.model.exception

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

/**
 *@param message exception message
 *@param cause to keep higher or lower exception when chain exceptions
 * */
@Suppress("unused")
class RestUnSuccessException(
    status: String,
    message: String,
    cause: Throwable? = null,
    title: String? = null,
    val result: NetworkRestResponse? = null
) : NetworkException(status, message, cause, title)
