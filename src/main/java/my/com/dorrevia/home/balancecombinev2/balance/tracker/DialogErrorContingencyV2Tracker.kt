/*
 * Records exposure events for the save and spend-MMF contingency error views by sending each one
 * to two inner trackers. One tracker logs through EventTrack.spmExpose and the other through
 * CleverTapTracker.push. Both are built once from the same page object when the outer class is
 * constructed. After that, each interface method emits one SPM event and then one CleverTap event,
 * in that order.
 */
package my.com.dorrevia.home.balancecombinev2.balance.tracker

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

@StabilityInferred(parameters = 0)
class DialogErrorContingencyV2Tracker(page: Any) : IDialogErrorContingencyV2Tracker {
    /**
     * Created once per outer instance, and it attaches the given page to every exposure it sends.
     */
    private val errorDialogDrawerSpmTracker = ErrorDialogDrawerSpmTracker(page)

    private val errorDialogDrawerCtTracker = ErrorDialogDrawerCtTracker(page)

    override fun trackSaveContingencyExpose() {
        errorDialogDrawerSpmTracker.trackSaveContingencyExpose()
        errorDialogDrawerCtTracker.trackSaveContingencyExpose()
    }

    override fun trackSpendMmfContingencyExpose() {
        errorDialogDrawerSpmTracker.trackSpendMmfContingencyExpose()
        errorDialogDrawerCtTracker.trackSpendMmfContingencyExpose()
    }

    /**
     * Its values map repeats the spm id under ExposureEvent and sets isError to the string "1".
     * For example, the save variant sends spmId SPM_SAVE_CONTINGENCY_ID with ExposureEvent also
     * set to SPM_SAVE_CONTINGENCY_ID.
     */
    @StabilityInferred(parameters = 0)
    class ErrorDialogDrawerSpmTracker(private val page: Any) {
        companion object {

            // SPM 常量
            private const val SPM_MMF_CONTINGENCY_ID = "TNGAPP.BALANCEDRAWER.spendMmfBalanceContingency"
            private const val SPM_SAVE_CONTINGENCY_ID = "TNGAPP.BALANCEDRAWER.saveBalanceContingency"
            private const val EXPOSURE_EVENT_KEY = "ExposureEvent"
            private const val IS_ERROR_KEY = "isError"
        }

        fun trackSaveContingencyExpose() {
            EventTrack.spmExpose(
                spmId = SPM_SAVE_CONTINGENCY_ID,
                values = mapOf(IS_ERROR_KEY to "1", EXPOSURE_EVENT_KEY to SPM_SAVE_CONTINGENCY_ID),
                page = page
            )
        }

        fun trackSpendMmfContingencyExpose() {
            EventTrack.spmExpose(
                spmId = SPM_MMF_CONTINGENCY_ID,
                values = mapOf(IS_ERROR_KEY to "1", EXPOSURE_EVENT_KEY to SPM_MMF_CONTINGENCY_ID),
                page = page
            )
        }
    }

    /**
     * Pushes view events under the drawer view tag, with isError sent as the integer 1 rather than
     * the string used on the SPM side.
     */
    @StabilityInferred(parameters = 0)
    class ErrorDialogDrawerCtTracker(private val page: Any) {
        companion object {
            // CleverTap 常量
            private const val HOMEPAGE = "homepage"
            private const val DRAWER_VIEW_TAG = "homepageDrawerView"
        }

        fun trackSaveContingencyExpose() {
            CleverTapTracker.push(DRAWER_VIEW_TAG, hashMapOf(
                "appModule" to HOMEPAGE,
                "pageView" to "saveBalanceContingency",
                "isError" to 1
            ))
        }

        fun trackSpendMmfContingencyExpose() {
            CleverTapTracker.push(DRAWER_VIEW_TAG, hashMapOf(
                "appModule" to HOMEPAGE,
                "pageView" to "SpendMMFContingency",
                "isError" to 1
            ))
        }
    }
}
