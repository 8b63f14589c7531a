/*
 * Wraps a QueryAdditionalInfoResult with a separate ekycStatus, and both start null.
 */
package my.com.dorrevia.user.model.editprofile

class QueryAdditionalInfoResponse {
    var profileInfoJson: QueryAdditionalInfoResult? = null
    var ekycStatus: String? = null
}
