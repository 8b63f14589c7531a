/*
 * Reports analytics for a card dashboard screen to three sinks: SPM click and expose events
 * through EventTrack, CleverTap events, and one Branch standard event when the page is created. UI
 * handlers call the public methods. Most click methods build a CleverTap map from a shared base of
 * appModule and pageView, then send an SPM event whose id extends the dashboard spmId prefix. Two
 * mutable fields, active and cardDesign, are changed by setActive and updateCardDesign and read
 * only by onPageStart, so they must be set before the page starts to be reported. Most methods
 * dereference page with !!, so page must be non-null when they run.
 */
package my.com.dorrevia.funding.visa.dashboard

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.eventtrack.BranchSdkWrapper
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.view.AdvPageTracker
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.member.ILoginStorage
import io.branch.referral.util.BRANCH_STANDARD_EVENT

class VisaCardDashBoardPageTracker(page: Any) : AdvPageTracker(page) {
    private val button = "button"
    /**
     * Stays "noActivated" until setActive runs, and is sent as ValueType only from onPageStart.
     */
    private var active: String = "noActivated"
    private val spmId = "TNGAPP.VISA.CARD_DASHBOARD_PAGE"
    private val pageViewDashboard = "cardDashboardPage"
    private val moduleVisa = "visa"
    /**
     * Stays "BASE1" until updateCardDesign replaces it, and is read only in onPageStart.
     */
    private var cardDesign = "BASE1"


    /**
     * Sends the toggle state, "ON" or "OFF", as the ValueType extra of the click-to-pay SPM click.
     */
    private fun c2pClickSpm(state: String) {
        EventTrack.spmClick(
            page!!,
            spmId = "$spmId.VISA_CLICK_TO_PAY",
            null,
            mapOf("ValueType" to state)
        )
    }

    /**
     * Uses the pageView "visaCardDashboard" rather than pageViewDashboard, so these clicks carry a
     * different pageView from the other dashboard clicks.
     */
    private fun c2pClickCleverTap(state: String) {
        val cleverTapParams =
            mutableMapOf(
                "appModule" to moduleVisa,
                "pageView" to "visaCardDashboard",
                "clickType" to button,
                "clickName" to "visaCardClickToPay",
                "clickToPayValue" to state
            )
        CleverTapTracker.push("click", cleverTapParams)
    }

    /**
     * Uses a literal SPM id with its own prefix rather than spmId, and the CleverTap pageView
     * "cardDashboardPostPage".
     */
    fun enableOverseaSpendingClick() {
        CleverTapTracker.push(
            "click",
            mutableMapOf(
                "appModule" to moduleVisa,
                "pageView" to "cardDashboardPostPage",
                "clickName" to "enableOverseasSpendingBanner",
                "clickType" to button,
            )
        )
        EventTrack.spmClick(page!!, "TNGAPP.VISA.VISA_CARD_DASHBOARD_PAGE.Oversea_Spending_Drawer_Enable")
    }

    /**
     * Reports the reveal gesture outcome: true maps to CARD_REVEALED_YES with "Yes", and false to
     * CARD_REVEALED_NO with "No". Here page is passed without !!.
     */
    fun finisGestureAnimation(finished: Boolean) {
        val event =
            if (finished) "$spmId.CARD_REVEALED_YES" else "$spmId.CARD_REVEALED_NO"
        EventTrack.spmExpose(EventReportItem(page, event))
        val cleverTapParams = mapOf(
            "cardUpgradeReveal" to if (finished) "Yes" else "No",
            "appModule" to moduleVisa,
            "pageView" to pageViewDashboard
        )
        CleverTapTracker.push("visaCardPageView", cleverTapParams)
    }

    @VisibleForTesting
    fun getWalletId() = provider(ILoginStorage::class.java).getAccountId()

    /**
     * Returns a new mutable map on each call, so callers can add keys without changing any other
     * event's parameters.
     */
    private fun getCleverTapParam() = mutableMapOf(
        "appModule" to moduleVisa,
        "pageView" to pageViewDashboard
    )

    /**
     * Adds clickName and clickType (default "button") to the base map, then runs onGetAction for
     * extra keys before pushing a "click" event. Because onGetAction runs after the puts, it can
     * overwrite them.
     */
    private fun pushCleverTapClick(
        clickName: String,
        clickType: String = button,
        onGetAction: ((MutableMap<String, String>) -> Unit)? = null
    ) {
        getCleverTapParam().apply {
            put("clickName", clickName)
            put("clickType", clickType)
            onGetAction?.invoke(this)
        }.also {
            CleverTapTracker.push("click", it)
        }
    }

    fun onActiveClick() {
        pushCleverTapClick("activate")
        EventTrack.spmClick(page!!, "$spmId.ActivateBtn")
    }

    fun onActiveGokClick() {
        EventTrack.spmClick(page!!, "$spmId.ActivateGOk")
        pushCleverTapClick("activateGOkredit")
    }

    fun onBannerClick(position: Int) {
        // position is zero-based, so position 0 gives clickName "cdpBanner1". No SPM event is sent
        // for banner clicks.
        pushCleverTapClick("cdpBanner${position + 1}")
    }

    fun onCardDetailClick(showDetail: Boolean) {
        // A single branch picks both names as a pair. For example, showDetail true gives the SPM
        // suffix ShowDetailsCTA and the click name "cardDetails".
        val (spmEventName, cleverTapClickName) = if (showDetail) {
            "ShowDetailsCTA" to "cardDetails"
        } else {
            "HideDetailsCTA" to "hideDetails"
        }
        pushCleverTapClick(cleverTapClickName)
        EventTrack.spmClick(page!!, "$spmId.${spmEventName}")
    }

    fun onCardLockClick(toLockCard: Boolean) {
        val (spmEventName, cleverTapClickName) = if (toLockCard) {
            "LockCardCTA" to "lockCard"
        } else {
            "UnlockCardCTA" to "unlockCard"
        }
        pushCleverTapClick(cleverTapClickName)
        EventTrack.spmClick(page!!, "$spmId.${spmEventName}")
    }

    fun onCardLockConfirmCancelClick() {
        // The popup's cancel and yes clicks send only an SPM click under the popup's own id, with
        // no CleverTap event.
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_LOCKCARD_CONFIRMATION_POPUP.CancelBtn")
    }

    fun onCardLockConfirmPopup() {
        val cleverTapParams =
            mapOf("appModule" to moduleVisa, "pageView" to "lockCardConfirmationPopUp")
        CleverTapTracker.push("lockCardConfirmationPopUpView", cleverTapParams)
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_LOCKCARD_CONFIRMATION_POPUP")
    }

    fun onCardLockConfirmYesClick() {
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_LOCKCARD_CONFIRMATION_POPUP.YesBtn")
    }

    fun onCardReplacementClick() {
        pushCleverTapClick("cardReplacement", "list")
        EventTrack.spmClick(page!!, "$spmId.CardReplacementBtn")
    }

    fun onCardSecurityClick() {
        pushCleverTapClick("cardSecurity", "list")
        EventTrack.spmClick(page!!, "$spmId.CardSecurityBtn")
    }

    fun onClickToPayToggleClick(toggleStatus: Boolean) {
        // The same state string goes to both the SPM and the CleverTap event.
        val state = if (toggleStatus) "ON" else "OFF"
        c2pClickSpm(state)
        c2pClickCleverTap(state)
    }

    fun onCloseGokClick() {
        EventTrack.spmClick(page!!, "$spmId.CloseGOk")
        pushCleverTapClick("closeGOkredit")
    }

    fun onGokActivedClick() {
        EventTrack.spmClick(page!!, "$spmId.GOkActivated")
        pushCleverTapClick("GOkActivated")
    }

    override fun onPageCreate() {
        super.onPageCreate()
        // Logs a Branch VIEW_ITEM event tagged with the wallet id each time the page is created.
        val data = mapOf("branch_customer_user_id" to getWalletId())
        BranchSdkWrapper.logStandardEvent(
            BRANCH_STANDARD_EVENT.VIEW_ITEM,
            data,
            "visa_landing_dashboard"
        )
    }

    override fun onPageStart() {
        super.onPageStart()
        // Reads active and cardDesign as they are now, so changes made after this call show up
        // only on a later page start.
        val cleverTapParams = getCleverTapParam().apply {
            put("ValueType", active)
            put("cardDesign", cardDesign)
        }
        CleverTapTracker.push("cardDashboardPageView", cleverTapParams)
        val item = mapOf("ValueType" to active, "cardDesign" to cardDesign)
        EventTrack.spmExpose(page!!, spmId, null, item)
    }

    fun onTrackNowClick(deliveryStatus: String, deliveryDate: String) {
        // The trailing lambda adds deliveryStatus to the CleverTap map. deliveryDate is sent only
        // to SPM, under "Delivery Period".
        pushCleverTapClick("trackNow", "textlink") {
            it.put("deliveryStatus", deliveryStatus)
        }
        val item = mapOf("Delivery Period" to deliveryDate, "Delivery Status" to deliveryStatus)
        EventTrack.spmClick(page!!, "$spmId.TrackCTA", null, item)
    }

    fun onUpdateCardPinClick() {
        pushCleverTapClick("updateCardPin", "list")
        EventTrack.spmClick(page!!, "$spmId.UpdateCardPinBtn")
    }

    fun onUpgradeBannerClick() {
        EventTrack.spmClick(EventReportItem(page!!, "$spmId.VISA_CARD_UPGRADE_BANNER_CLICK"))
        val cleverTapParams :MutableMap<String,String> = mutableMapOf(
            "appModule" to moduleVisa,
            "pageView" to pageViewDashboard,
            "clickName" to "upgradeVIsaCardDashboardBanner",
            "clickType" to button
        )
        CleverTapTracker.push("click", cleverTapParams)
    }

    fun onUpgradeBannerExpose() {
        EventTrack.spmExpose(EventReportItem(page!!, "$spmId.VISA_CARD_UPGRADE_BANNER"))
        val cleverTapParams :MutableMap<String,String> = mutableMapOf(
            "appModule" to moduleVisa,
            "pageView" to "visaCardUpgradeBannerExposure"
        )
        // Uses the same event name as onPageStart but a distinct pageView, which lets the banner
        // exposure be told apart from the page view.
        CleverTapTracker.push("cardDashboardPageView", cleverTapParams)
    }

    fun setActive(status: VisaCardStatus) {
        // Only ISSUED is reported as "noActivated"; every other status is reported as "Activated".
        active = if (status == VisaCardStatus.ISSUED) "noActivated" else "Activated"
    }

    fun swipeGestureAnimation() {
        // Like finisGestureAnimation, this passes page without !!.
        EventTrack.spmClick(EventReportItem(page, "$spmId.VISA_CARD_REVEAL_TRIGGER"))
        pushCleverTapClick("visaCardSwipeRevealTrigger")
    }

    fun updateCardDesign(newCardDesign: String) {
        // The new design is reported on the next onPageStart.
        this.cardDesign = newCardDesign
    }
}
