/*
 * Request for queryProfile, adding only a nullable userId to MpRequest.
 */
package my.com.dorrevia.user.model.editprofile

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class QueryProfileRequest : MpRequest() {
    var userId: String? = null
}
