package my.com.dorrevia.common.aliservice.eventtrack

/**
 * The tracker used while the "mp_branch_tagging_switch" gray scale is off: mini program events
 * are not sent to Branch.
 */
class EmptyBranchMiniProgramTracker : BranchMiniProgramTracker {
    override fun onAuthPageExpose(mpId: String) {
    }

    override fun onAuthPageAgreeClick(mpId: String) {
    }

    override fun onJsapiTagging(mpId: String, clickName: String, pageView: String, additionalInfo: String) {
    }

    override fun onMiniProgramOpen(mpId: String) {
    }
}
