/*
 * Callback shape separating network errors, given as messages, from HTTP responses.
 */
package com.miridex.utility.api

import okhttp3.Call
import okhttp3.Response

interface NetworkAwareCallback {
    fun onNetworkError(call: Call?, errorMessage: String)

    fun onResponse(call: Call, response: Response)
}
