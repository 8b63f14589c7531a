/*
 * Extends OpMpResult with two nullable String fields, which stay null unless assigned.
 */
package my.com.dorrevia.user.model.editprofile

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

class UpdateAdditionalInfoResult : OpMpResult() {
    var rewardBucketName: String? = null
    var awardedUnits: String? = null

}
