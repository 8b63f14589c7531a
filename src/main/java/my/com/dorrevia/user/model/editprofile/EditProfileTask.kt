/*
 * Declares the remote calls behind profile editing: each method takes a request object, returns a
 * typed result, and carries the API name it maps to through OpMpRequestOperation.
 */
package my.com.dorrevia.user.model.editprofile

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface EditProfileTask: OpMpTask {
    @OpMpRequestOperation(apiName = "com.abl.wallet.loyalty.queryProfile")
    fun queryAdditionalInfo(request: QueryAdditionalInfoRequest): QueryAdditionalInfoResult

    @OpMpRequestOperation(apiName = "com.abl.wallet.loyalty.updateProfile")
    fun updateAdditionalInfo(request: UpdateAdditionalInfoRequest): UpdateAdditionalInfoResult

    /**
     * Named queryProfile but tagged with the KYC enquiry operation, while the loyalty queryProfile
     * operation backs queryAdditionalInfo.
     */
    @OpMpRequestOperation(apiName = "com.abl.wallet.user.kycEnquiry")
    fun queryProfile(request: QueryProfileRequest): QueryProfileResult
}
