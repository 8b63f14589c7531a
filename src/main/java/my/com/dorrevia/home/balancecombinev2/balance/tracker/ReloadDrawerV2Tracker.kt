/*
 * Logs button clicks in the add-money drawer, and the drawer's exposure, by sending each event to
 * both an SPM tracker and a CleverTap tracker. Each interface method of the outer class calls the
 * SPM inner tracker first and the CleverTap one second. The screen-drawer exposure maps to the
 * reload-drawer exposure method of each inner tracker. Both inner trackers are built once from the
 * same page object and hold no other state.
 */
package my.com.dorrevia.home.balancecombinev2.balance.tracker

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

@StabilityInferred(parameters = 0)
class ReloadDrawerV2Tracker(page: Any) : IReloadV2Tracker {
    private val reloadDrawerSpmTracker = ReloadDrawerSpmTracker(page)
    private val reloadDrawerCtTracker = ReloadDrawerCtTracker(page)

    override fun trackSpendEwalletBalanceClick() {
        reloadDrawerSpmTracker.trackSpendEwalletBalanceClick()
        reloadDrawerCtTracker.trackSpendEwalletBalanceClick()
    }

    override fun trackSpendMmfBalanceClick() {
        reloadDrawerSpmTracker.trackSpendMmfBalanceClick()
        reloadDrawerCtTracker.trackSpendMmfBalanceClick()
    }

    override fun trackSaveBalanceClick() {
        reloadDrawerSpmTracker.trackSaveBalanceClick()
        reloadDrawerCtTracker.trackSaveBalanceClick()
    }

    override fun trackDuitNowAccountClick() {
        reloadDrawerSpmTracker.trackDuitNowAccountClick()
        reloadDrawerCtTracker.trackDuitNowAccountClick()
    }

    override fun trackInvestBalanceClick() {
        reloadDrawerSpmTracker.trackInvestBalanceClick()
        reloadDrawerCtTracker.trackInvestBalanceClick()
    }

    /**
     * The interface's screen-drawer exposure is reported as the add-money drawer exposure: the SPM
     * id is the bare base id and the CleverTap pageView is PAGE_VIEW_VALUE.
     */
    override fun trackScreenDrawerExpose() {
        reloadDrawerSpmTracker.trackReloadDrawerExpose()
        reloadDrawerCtTracker.trackReloadDrawerExpose()
    }

    /**
     * Builds each button's SPM id by appending a suffix to the base id, for example SPM_BASE_ID +
     * ".saveBalanceBtn". The values map always carries the bare base id under ExposureEvent, so
     * every click event also names the drawer it came from.
     */
    @StabilityInferred(parameters = 0)
    class ReloadDrawerSpmTracker(private val page: Any) {
        companion object {
            // SPM 常量
            private const val SPM_BASE_ID = "TNGAPP.BALANCEDRAWER.homepageAddMoneyDrawer"
            private const val EXPOSURE_EVENT_KEY = "ExposureEvent"
        }

        fun trackSpendEwalletBalanceClick() {
            EventTrack.spmClick(
                spmId = "$SPM_BASE_ID.spendEwalletBalanceBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID),
                page = page
            )
        }

        fun trackSpendMmfBalanceClick() {
            EventTrack.spmClick(
                spmId = "$SPM_BASE_ID.spendMmfBalanceBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID),
                page = page
            )
        }

        fun trackSaveBalanceClick() {
            EventTrack.spmClick(
                spmId = "$SPM_BASE_ID.saveBalanceBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID),
                page = page
            )
        }

        fun trackDuitNowAccountClick() {
            EventTrack.spmClick(
                spmId = "$SPM_BASE_ID.duitnowAccountBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID),
                page = page
            )
        }

        fun trackInvestBalanceClick() {
            EventTrack.spmClick(
                spmId = "$SPM_BASE_ID.investBalanceBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID),
                page = page
            )
        }

        /**
         * Unlike the click methods, the exposure passes no values map, only the base id and the
         * page.
         */
        fun trackReloadDrawerExpose() {
            EventTrack.spmExpose(
                spmId = SPM_BASE_ID,
                page = page
            )
        }
    }

    /**
     * Every click pushes under DRAWER_CLICK_TAG with the same appModule, pageView and clickType,
     * and only clickName changes. The exposure pushes under DRAWER_VIEW_TAG with just appModule
     * and pageView.
     */
    @StabilityInferred(parameters = 0)
    class ReloadDrawerCtTracker(private val page: Any) {
        companion object {
            // CleverTap 常量
            private const val HOMEPAGE = "homepage"
            private const val DRAWER_CLICK_TAG = "homepageDrawerClick"
            /**
             * Has the same value as the view tag in the contingency error tracker, so views of
             * both drawers share one CleverTap event name and are told apart only by pageView.
             */
            private const val DRAWER_VIEW_TAG = "homepageDrawerView"
            private const val PAGE_VIEW_VALUE = "homepageAddMoneyDrawer"
        }

        fun trackSpendEwalletBalanceClick() {
            CleverTapTracker.push(DRAWER_CLICK_TAG, hashMapOf(
                "appModule" to HOMEPAGE,
                "pageView" to PAGE_VIEW_VALUE,
                "clickType" to "button",
                "clickName" to "spendEwalletBalance"
            ))
        }

        fun trackSpendMmfBalanceClick() {
            CleverTapTracker.push(DRAWER_CLICK_TAG, hashMapOf(
                "appModule" to HOMEPAGE,
                "pageView" to PAGE_VIEW_VALUE,
                "clickType" to "button",
                "clickName" to "spendMmfBalance"
            ))
        }

        fun trackSaveBalanceClick() {
            CleverTapTracker.push(DRAWER_CLICK_TAG, hashMapOf(
                "appModule" to HOMEPAGE,
                "pageView" to PAGE_VIEW_VALUE,
                "clickType" to "button",
                "clickName" to "saveBalance"
            ))
        }

        /**
         * The CleverTap clickName here is duitNowAccountNumber, while the matching SPM suffix is
         * duitnowAccountBtn, so the same click is found under different keys in the two systems.
         */
        fun trackDuitNowAccountClick() {
            CleverTapTracker.push(DRAWER_CLICK_TAG, hashMapOf(
                "appModule" to HOMEPAGE,
                "pageView" to PAGE_VIEW_VALUE,
                "clickType" to "button",
                "clickName" to "duitNowAccountNumber"
            ))
        }

        fun trackInvestBalanceClick() {
            CleverTapTracker.push(DRAWER_CLICK_TAG, hashMapOf(
                "appModule" to HOMEPAGE,
                "pageView" to PAGE_VIEW_VALUE,
                "clickType" to "button",
                "clickName" to "investBalance"
            ))
        }

        fun trackReloadDrawerExpose() {
            CleverTapTracker.push(DRAWER_VIEW_TAG, hashMapOf(
                "appModule" to HOMEPAGE,
                "pageView" to PAGE_VIEW_VALUE
            ))
        }
    }
}
