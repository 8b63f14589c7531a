package com.clevertap.android.sdk.response

import android.content.Context
import org.json.JSONObject

class ClevertapResponseHandler(
    val context: Context,
    val responses: List<CleverTapResponse>
) {

    /**
     * When `isUserSwitching` is set, inbox, display unit and variables responses are skipped
     * and in-app responses are processed with the extra flag set.
     */

    fun handleResponse(
        isFullResponse: Boolean,
        bodyJson: JSONObject?,
        bodyString: String,
        isUserSwitching: Boolean
    ) {
        // Responses run in list order; with user switching the three skipped kinds never see this
        // body at all.
        if (isUserSwitching) {
            // for user change, handle specific responses
            responses
                // discard inbox, display unit & variables
                .filterNot { response ->
                    response is InboxResponse || response is DisplayUnitResponse || response is FetchVariablesResponse
                }
                .forEach {
                    // Set before processing so each response reads the flag for this body, not the
                    // previous one.
                    it.isFullResponse = isFullResponse
                    // Only in-app responses get the user-switching flag; the others run as usual.
                    if (it is InAppResponse) {
                        it.processResponse(bodyJson, bodyString, context, true)
                    } else {
                        it.processResponse(bodyJson, bodyString, context)
                    }
                }
        } else {
            responses.forEach { response ->
                response.isFullResponse = isFullResponse
                response.processResponse(bodyJson, bodyString, context)
            }
        }
    }

}
