package my.com.dorrevia.common.aliservice.eventtrack

import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen

const val BRANCH_ADDITIONAL_INFO = "branch_additional_info"
const val BRANCH_CLICK_NAME = "branch_click_name"
const val BRANCH_CUSTOMER_USER_ID = "branch_customer_user_id"
const val BRANCH_MPID = "branch_mpid"
const val BRANCH_PAGE_VIEW = "branch_pageView"
const val BRANCH_TIME = "branch_time"
const val EWALLET_ID = "ewallet_id"

/***
 * The events current had been tracked by BranchSDK, mini program can make some customization among below api.
 ***/
interface BranchMiniProgramTracker {
    fun onAuthPageExpose(mpId: String)
    fun onAuthPageAgreeClick(mpId: String)

    /***
     * tracking the events for JSAPI tagging
     ***/
    fun onJsapiTagging(mpId: String, clickName: String, pageView: String, additionalInfo: String)

    /***
     * providing an api for open mini program. miniprogram can make some customization for open
     ***/
    fun onMiniProgramOpen(mpId: String)

    companion object {
        private var _instance: BranchMiniProgramTracker? = null

        // The instance is created lazily on first use and cached. The gray-scale switch is
        // therefore read only once until onLogout clears the cache. Access is not synchronized.
        fun getInstance(): BranchMiniProgramTracker {
            return _instance ?: newInstance().also {
                _instance = it
            }
        }

        private fun newInstance(): BranchMiniProgramTracker {
            return if (("mp_branch_tagging_switch").isGrayScaleOpen()) {
                BranchMiniProgramTrackerImpl();
            } else {
                EmptyBranchMiniProgramTracker()
            }
        }

        // Clearing the cache makes the next getInstance check the switch again for the next user.
        fun onLogout() {
            _instance = null;
        }
    }

}
