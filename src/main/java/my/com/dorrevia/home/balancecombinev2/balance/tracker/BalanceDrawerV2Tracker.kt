/*
 * Records analytics for the home balance drawer by sending every event to two channels. The outer
 * class implements IBalanceV2Tracker and, for each event, calls the matching method first on the
 * SPM tracker, which reports through EventTrack, and then on the CleverTap tracker, which pushes a
 * tagged attribute map through CleverTapTracker. Both nested trackers are created once per outer
 * instance from the same page object. Event methods run parallel across the three classes, so
 * adding an event means adding a method to each nested tracker and a forwarding override here.
 */
package my.com.dorrevia.home.balancecombinev2.balance.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

/**
 * 余额组件V2 弹窗埋点类
 */
internal class BalanceDrawerV2Tracker(page: Any) : IBalanceV2Tracker {
    /**
     * Both helpers are created when this tracker is constructed and receive the same page
     * reference; they are kept for the instance's lifetime rather than built per event.
     */
    private val balanceDrawerSpmTracker: BalanceDrawerSpmTracker = BalanceDrawerSpmTracker(page)
    private val balanceDrawerCtTracker: BalanceDrawerCtTracker = BalanceDrawerCtTracker(page)

    /**
     * Each override makes two independent calls, SPM before CleverTap; dropping either call
     * silently loses that channel's event while the other still reports.
     */
    override fun trackDuitNowAccountClick() {
        balanceDrawerSpmTracker.trackDuitNowAccountClick()
        balanceDrawerCtTracker.trackDuitNowAccountClick()
    }

    override fun trackInvestBalanceClick() {
        balanceDrawerSpmTracker.trackInvestBalanceClick()
        balanceDrawerCtTracker.trackInvestBalanceClick()
    }

    override fun trackSaveBalanceClick() {
        balanceDrawerSpmTracker.trackSaveBalanceClick()
        balanceDrawerCtTracker.trackSaveBalanceClick()
    }

    /**
     * The interface calls this a screen drawer exposure while both helpers call it
     * trackBalanceDrawerExpose; it is the only exposure here, every other event is a click.
     */
    override fun trackScreenDrawerExpose() {
        balanceDrawerSpmTracker.trackBalanceDrawerExpose()
        balanceDrawerCtTracker.trackBalanceDrawerExpose()
    }

    override fun trackSpendEwalletBalanceClick() {
        balanceDrawerSpmTracker.trackSpendEwalletBalanceClick()
        balanceDrawerCtTracker.trackSpendEwalletBalanceClick()
    }

    override fun trackSpendMmfBalanceClick() {
        balanceDrawerSpmTracker.trackSpendMmfBalanceClick()
        balanceDrawerCtTracker.trackSpendMmfBalanceClick()
    }

    override fun trackTotalBalanceClick() {
        balanceDrawerSpmTracker.trackTotalBalanceClick()
        balanceDrawerCtTracker.trackTotalBalanceClick()
    }

    override fun trackWalletSafeClick() {
        balanceDrawerSpmTracker.trackWalletSafeClick()
        balanceDrawerCtTracker.trackWalletSafeClick()
    }

    /**
     * Sends SPM events through EventTrack, building every click id from SPM_BASE_ID plus a
     * per-button suffix.
     */
    class BalanceDrawerSpmTracker(private val page: Any) {

        fun trackBalanceDrawerExpose() {
            // The exposure reports SPM_BASE_ID itself, with no suffix and no extra values.
            EventTrack.spmExpose(page, SPM_BASE_ID)
        }

        fun trackDuitNowAccountClick() {
            // Worked id: SPM_BASE_ID plus ".duitnowAccountBtn" gives
            // TNGAPP.BALANCEDRAWER.homepageBalanceDrawer.duitnowAccountBtn. The values map sets
            // ExposureEvent to the base id, the same id the drawer exposure reports, and every
            // click method below follows this pattern with only the suffix changed.
            EventTrack.spmClick(
                page,
                spmId = "${SPM_BASE_ID}.duitnowAccountBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID)
            )
        }

        fun trackInvestBalanceClick() {
            EventTrack.spmClick(
                page,
                spmId = "${SPM_BASE_ID}.investBalanceBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID)
            )
        }

        fun trackSaveBalanceClick() {
            EventTrack.spmClick(
                page,
                spmId = "${SPM_BASE_ID}.saveBalanceBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID)
            )
        }

        fun trackSpendEwalletBalanceClick() {
            EventTrack.spmClick(
                page,
                spmId = "${SPM_BASE_ID}.spendEwalletBalanceBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID)
            )
        }

        fun trackSpendMmfBalanceClick() {
            EventTrack.spmClick(
                page,
                spmId = "${SPM_BASE_ID}.spendMmfBalanceBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID)
            )
        }

        fun trackTotalBalanceClick() {
            EventTrack.spmClick(
                page,
                spmId = "${SPM_BASE_ID}.totalBalanceBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID)
            )
        }

        fun trackWalletSafeClick() {
            EventTrack.spmClick(
                page,
                spmId = "${SPM_BASE_ID}.walletSafeBtn",
                values = mapOf(EXPOSURE_EVENT_KEY to SPM_BASE_ID)
            )
        }

        /**
         * Private to this nested class, so the CleverTap tracker cannot reuse them and keeps its
         * own constants.
         */
        companion object {
            private const val SPM_BASE_ID = "TNGAPP.BALANCEDRAWER.homepageBalanceDrawer"
            private const val EXPOSURE_EVENT_KEY = "ExposureEvent"
        }
    }

    /**
     * Pushes CleverTap events; every event carries appModule homepage and pageView
     * homepageBalanceDrawer, and clicks under the single click tag are told apart only by
     * clickName.
     */
    class BalanceDrawerCtTracker(private val page: Any) {
        fun trackBalanceDrawerExpose() {
            // The view event uses its own tag and leaves out clickType and clickName, so its map
            // has two entries against four for each click.
            CleverTapTracker.push(
                tag = DRAWER_VIEW_TAG,
                map = hashMapOf(
                    "appModule" to HOMEPAGE,
                    "pageView" to PAGE_VIEW_VALUE,
                )
            )
        }

        fun trackDuitNowAccountClick() {
            CleverTapTracker.push(
                tag = DRAWER_CLICK_TAG,
                map = hashMapOf(
                    "appModule" to HOMEPAGE,
                    "pageView" to PAGE_VIEW_VALUE,
                    "clickType" to "button",
                    "clickName" to "duitnowAccount"
                )
            )
        }

        fun trackInvestBalanceClick() {
            CleverTapTracker.push(
                tag = DRAWER_CLICK_TAG,
                map = hashMapOf(
                    "appModule" to HOMEPAGE,
                    "pageView" to PAGE_VIEW_VALUE,
                    "clickType" to "button",
                    "clickName" to "investBalance"
                )
            )
        }

        fun trackSaveBalanceClick() {
            CleverTapTracker.push(
                tag = DRAWER_CLICK_TAG,
                map = hashMapOf(
                    "appModule" to HOMEPAGE,
                    "pageView" to PAGE_VIEW_VALUE,
                    "clickType" to "button",
                    "clickName" to "saveBalance"
                )
            )
        }

        fun trackSpendEwalletBalanceClick() {
            CleverTapTracker.push(
                tag = DRAWER_CLICK_TAG,
                map = hashMapOf(
                    "appModule" to HOMEPAGE,
                    "pageView" to PAGE_VIEW_VALUE,
                    "clickType" to "button",
                    "clickName" to "spendEwalletBalance"
                )
            )
        }

        fun trackSpendMmfBalanceClick() {
            CleverTapTracker.push(
                tag = DRAWER_CLICK_TAG,
                map = hashMapOf(
                    "appModule" to HOMEPAGE,
                    "pageView" to PAGE_VIEW_VALUE,
                    "clickType" to "button",
                    "clickName" to "spendMmfBalance"
                )
            )
        }

        fun trackTotalBalanceClick() {
            CleverTapTracker.push(
                tag = DRAWER_CLICK_TAG,
                map = hashMapOf(
                    "appModule" to HOMEPAGE,
                    "pageView" to PAGE_VIEW_VALUE,
                    "clickType" to "button",
                    "clickName" to "totalBalance"
                )
            )
        }

        fun trackWalletSafeClick() {
            // clickName here ends in Banner while the SPM id for the same action is walletSafeBtn,
            // so a query joining the two channels has to match these different names.
            CleverTapTracker.push(
                tag = DRAWER_CLICK_TAG,
                map = hashMapOf(
                    "appModule" to HOMEPAGE,
                    "pageView" to PAGE_VIEW_VALUE,
                    "clickType" to "button",
                    "clickName" to "walletSafeBanner",
                )
            )
        }

        /**
         * The view and click tags name the two CleverTap events, while HOMEPAGE and
         * PAGE_VIEW_VALUE are repeated in every map; changing any of these changes every event
         * this tracker sends.
         */
        companion object {
            private const val DRAWER_VIEW_TAG = "homepageDrawerView"
            private const val DRAWER_CLICK_TAG = "homepageDrawerClick"
            private const val HOMEPAGE = "homepage"
            private const val PAGE_VIEW_VALUE = "homepageBalanceDrawer"
        }
    }
}
