/*
 * Data access the dashboard relies on, on top of IVisaCardStatusStorage. Remote calls report back
 * through success and fail callbacks, except the suspend security settings query, which returns
 * its result directly. Most local flags are keyed by userId, but the two monthly deal badge
 * properties take no user.
 */
package my.com.dorrevia.funding.visa.dashboard

import my.com.dorrevia.funding.visa.IVisaCardStatusStorage
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.rpc.VisaCardClickToPayQueryRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardNumberQueryRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardNumberQueryResult
import my.com.dorrevia.funding.visa.rpc.VisaCardStatusUpdateRequest
import my.com.dorrevia.funding.visa.settings.VisaCardSettingInfo

interface IVisaCardDashBoardRepository : IVisaCardStatusStorage {
    fun queryCardNumberInfo(
        request: VisaCardNumberQueryRequest,
        success: (info: VisaCardNumberQueryResult) -> Unit,
        fail: (code: String, message: String) -> Unit
    )

    fun showUpdatePinRemovedCoachMarkOrNot(userId: String): Boolean
    fun setUpdatePinRemoveCoachMarkHasShowed(userId: String)
    /**
     * The result is nullable, so callers must handle a null settings result.
     */
    suspend fun suspendQueryCardSecuritySettings(
        userId: String,
        params: DashBoardVerifiedRequestParams
    ): VisaCardSettingInfo?
    fun isPurchasedMarked(userId: String): Boolean
    fun setFirstPurchased(userId: String)
    fun isActivatedMarkerHasShowed(userId: String): Boolean
    fun setFirstActivated(userId: String)
    fun updatePinRemoveCoachMarkHasShowed(userId: String): Boolean

    fun queryClickToPayStatus(
        request: VisaCardClickToPayQueryRequest,
        success: (status: Boolean) -> Unit
    )

     var visaMonthlyDealBadgeUserHasClicked: Boolean

    var visaMonthlyDealBadgeLastShowedDateTime: Long
    fun getGokCloseCount(userId:String): Int
    fun setGokClose(userId: String)
    fun clearVisaMonthlyDealBadgeUserCache()
    /**
     * On success the callback receives the resulting VisaCardStatus. On failure it receives a code
     * and a message.
     */
    fun updateCardStatus(req: VisaCardStatusUpdateRequest, success: (status: VisaCardStatus) -> Unit, fail: (code:String , msg:String) -> Unit)
}
