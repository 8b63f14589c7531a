/*
 * Logs mini-program auth exposure, auth agree clicks, JSAPI tagging and opens to Branch through
 * BranchSdkWrapper. Each event is tagged with the current wallet ID and a label built from the
 * mini-program ID.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.component.provider
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import my.com.dorrevia.member.ILoginStorage

@VisibleForTesting
class BranchMiniProgramTrackerImpl : BranchMiniProgramTracker {
    /**
     * Read from the login storage provider on each access, so every event carries the account ID
     * that is current when it is logged.
     */
    @get:VisibleForTesting
    val walletId: String
        get() = ILoginStorage::class.java.provider().getAccountId()

    override fun onAuthPageExpose(mpId: String) {
        // Exposure and open both use VIEW_ITEM and differ only by their label suffix; for example,
        // mpId 123 gives MP-123-getAuth here and MP-123-landing on open.
        BranchSdkWrapper.logStandardEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM, mapOf(EWALLET_ID to walletId), "MP-$mpId-getAuth")
    }

    override fun onAuthPageAgreeClick(mpId: String) {
        BranchSdkWrapper.logCustomEvent("getAuthAgree", mapOf(EWALLET_ID to walletId), "MP-$mpId")
    }

    override fun onJsapiTagging(mpId: String, clickName: String, pageView: String, additionalInfo: String) {
        BranchSdkWrapper.logCustomEvent("MiniProgramTagging", mapOf(BRANCH_CLICK_NAME to clickName, BRANCH_PAGE_VIEW to pageView, EWALLET_ID to walletId, BRANCH_ADDITIONAL_INFO to additionalInfo), "MP-$mpId")
    }

    override fun onMiniProgramOpen(mpId: String) {
        BranchSdkWrapper.logStandardEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM, mapOf(EWALLET_ID to walletId), "MP-$mpId-landing")
    }

}
