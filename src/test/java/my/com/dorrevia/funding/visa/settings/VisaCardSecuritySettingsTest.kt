/*
 * Drives the Visa card presenters against a fresh FundingBackend and a card issued on it for each
 * test, and checks both the views' callbacks and the card's state held by the gateway.
 * SettingsView and PinView record what the settings and PIN presenters report, while the dashboard
 * and limit presenters report to Proxy views built inside their tests. Each test starts a call,
 * blocks in backend.await until a recorded callback appears, then asserts. Tests that register
 * Hummingbird prototypes rely on tearDown to unregister them, so the next test does not inherit
 * them.
 */
package my.com.dorrevia.funding.visa.settings

import gateway.VisaOps
import java.lang.reflect.Proxy
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.dashboard.IVisaCardDashBoardView
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardPresenter
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage
import my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage
import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessInfo
import my.com.dorrevia.funding.visa.pin.VISA_CARD_PIN_PURPOSE_ACTIVE
import my.com.dorrevia.funding.visa.pin.VISA_CARD_PIN_PURPOSE_UPDATE
import my.com.dorrevia.funding.visa.pin.VisaCardPinPresenter
import my.com.dorrevia.funding.visa.pin.VisaCardPinPurpose
import my.com.dorrevia.funding.visa.pin.VisaCardPinView
import my.com.dorrevia.funding.visa.rpc.VisaCardSetPinResult
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.model.CacheMemberInfoStorageImpl
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.rpc.RiskInitVerifyResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Switching a Visa card's security control (overseas spending) on the settings screen: the
 * presenter sends it through its repository to the gateway, and the switch follows what the
 * gateway confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class VisaCardSecuritySettingsTest {

    /**
     * Built anew in setUp and closed in tearDown; its gateway store holds the card that the
     * presenters reach.
     */
    private lateinit var backend: FundingBackend
    /**
     * Issued in setUp with activation code "482913", the code the PIN test later submits. Its
     * status stays as issued unless a test sets "ACTIVE".
     */
    private lateinit var card: VisaOps.Card

    private class SettingsView : IVisaCardSecuritySettingsView {
        var limit: VisaCardContactLessInfo? = null
        var updated: VisaCardControlInfo? = null
        var failed: String? = null
        var loading = false
        /**
         * True once either update callback has arrived, success or failure; switchOverseas waits
         * on this.
         */
        val done get() = updated != null || failed != null
        override fun onQueryLessLimitSuccess(info: VisaCardContactLessInfo) { limit = info }
        override fun onQueryLessLimitFailed(code: String, message: String) {}
        override fun onUpdateCardSettingsSuccess(securityControlInfo: VisaCardControlInfo) { updated = securityControlInfo }
        /**
         * Joins the transaction type and code with a space, so a rejected overseas switch reads
         * "INTERNATIONAL <code>", as the inactive-card test compares.
         */
        override fun onUpdateCardSettingsFailed(transactionType: String, code: String?, message: String?) { failed = "$transactionType $code" }
        override fun verifyFailed(code: String, message: String) {}
        override fun isActive() = true
        /**
         * Toggled by showLoading and hideLoading, so a test can assert that the presenter hid its
         * loading once the answer came.
         */
        override fun isLoadingShowing() = loading
        override fun showLoading() { loading = true }
        override fun hideLoading() { loading = false }
    }

    /** What the PIN page (VisaCardPinActivity) is told, in order. */
    private class PinView : VisaCardPinView {
        /**
         * Appended in callback order. The local next() in the PIN test waits for an entry and
         * removes the oldest, so each assertion consumes exactly one event.
         */
        val events = mutableListOf<String>()
        override fun onPinValidate() { events += "valid" }
        /**
         * Carries the status from the set-PIN result, so a successful activation is recorded as
         * "set ACTIVE".
         */
        override fun onSetPinSuccess(result: VisaCardSetPinResult) { events += "set ${result.cardStatus}" }
        override fun onUpdatePinSuccess() { events += "updated" }
        override fun onWeakPinFail() { events += "weak" }
        override fun onRpcFail(code: String, msg: String?) { events += "failed $code" }
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    /** The risk step before a PIN change (a user-area operation that asks for an emailed code) passes at once. */
    class PassedRiskCheck : IUapVerifyExecutor by Proxy.newProxyInstance(IUapVerifyExecutor::class.java.classLoader,
        arrayOf(IUapVerifyExecutor::class.java), { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "riskInitVerify") (args[2] as (RiskInitVerifyResult) -> Unit)(RiskInitVerifyResult().apply { verifiedId = "risk-1" })
            /**
             * Every proxied call returns null. Only riskInitVerify first invokes its third
             * argument as the callback, with a result whose verifiedId is "risk-1", so the risk
             * step completes inside the call itself.
             */
            null
        }) as IUapVerifyExecutor

    @Before
    fun setUp() {
        backend = FundingBackend()
        // The card is issued to the backend's user with activation code "482913" and the second
        // argument "TRK-1".
        card = VisaOps.cards(backend.gateway.store()).issue(backend.user, "482913", "TRK-1")
    }

    @After
    fun tearDown() {
        backend.close()
        // Removes both prototypes that the PIN and dashboard tests register; the call chains
        // because unregister returns the registry.
        Hummingbird.unregister(IMemberInfoStorage::class.java).unregister(IUapVerifyExecutor::class.java)
    }

    private fun settings(): VisaCardSecuritySettingsPresenter {
        // Answers null to every method and never invokes a callback; updateCardSettings is handed
        // "verify-1" directly instead.
        val noVerify = Proxy.newProxyInstance(IUapVerifyExecutor::class.java.classLoader,
            arrayOf(IUapVerifyExecutor::class.java)) { _, _, _ -> null } as IUapVerifyExecutor
        // Each call builds fresh repositories and banner storages, so no presenter state is shared
        // between tests.
        return VisaCardSecuritySettingsPresenter(noVerify, VisaCardSecuritySettingsRepository(),
            VisaCardDashBoardRepository(), VisaCardOverseaBannerStorage(), VisaCardRecurringPaymentBannerStorage(),
            provider(ILoginStorage::class.java))
    }

    private fun switchOverseas(on: Boolean): Pair<SettingsView, VisaCardSecuritySettingsPresenter> {
        val presenter = settings()
        val view = SettingsView()
        presenter.attachView(view)
        // The control sent is the INTERNATIONAL transaction type, switched to the requested state.
        presenter.updateCardSettings(card.cardId, VisaCardControlInfo().apply {
            transactionType = "INTERNATIONAL"
            active = on
        }, "verify-1")
        // Returns only after a success or a failure callback, so callers may assert right away.
        backend.await("the control update answer") { view.done }
        return view to presenter
    }

    @Test
    fun overseasSpendingIsSwitchedOnAtTheGateway() {
        // The gateway accepts a control change only for an active card, as the next test shows by
        // leaving the status unset.
        card.status = "ACTIVE"

        val (view, presenter) = switchOverseas(true)

        assertEquals("INTERNATIONAL", view.updated?.transactionType)
        assertEquals(true, card.controls["INTERNATIONAL"])
        // The presenter's state follows the gateway's confirmation, not the request alone.
        assertEquals(true, presenter.overseasSpendingState.value)
        assertEquals(false, view.loading)
    }

    @Test
    fun aCardNotYetActiveKeepsTheSwitchOff() {
        // The card keeps its issued status, so the gateway rejects the switch with
        // CODE_INVALID_PARAM.
        val (view, presenter) = switchOverseas(true)

        assertNull(view.updated)
        assertEquals("INTERNATIONAL ${VisaOps.CODE_INVALID_PARAM}", view.failed)
        assertEquals(false, card.controls["INTERNATIONAL"])
        // The rejected request leaves both the gateway's control and the presenter's switch state
        // at false.
        assertEquals(false, presenter.overseasSpendingState.value)
    }

    @Test
    fun aNewPinMustBeStrongAndIsSetAfterTheRiskCheck() {
        // Lets the PIN presenter's injected member storage and risk executor resolve;
        // PassedRiskCheck passes the check at once.
        Hummingbird.registerPrototype(IMemberInfoStorage::class.java, CacheMemberInfoStorageImpl::class.java)
            .registerPrototype(IUapVerifyExecutor::class.java, PassedRiskCheck::class.java)
        val view = PinView()
        // The PIN page's presenter as it is injected; the card got its first PIN on activation.
        val page = VisaCardPinPresenter().apply { attachView(view) }
        fun next(what: String): String {
            backend.await(what) { view.events.isNotEmpty() }
            return view.events.removeAt(0)
        }
        page.submitPin(VisaCardPinPurpose().apply {
            // Activation sets the first PIN using the code the card was issued with.
            from = VISA_CARD_PIN_PURPOSE_ACTIVE; cardId = card.cardId; activationCode = "482913"; pin = "902731"
        })
        assertEquals("set ACTIVE", next("the first PIN"))

        // "123456" is reported weak, while "480517" then passes the same check.
        page.checkStrongerPin("123456")
        assertEquals("weak", next("the weak PIN check"))
        page.checkStrongerPin("480517")
        assertEquals("valid", next("the PIN check"))
        page.submitPin(VisaCardPinPurpose().apply { from = VISA_CARD_PIN_PURPOSE_UPDATE; cardId = card.cardId; pin = "480517" })

        assertEquals("updated", next("the PIN change"))
        assertTrue(card.pinIs("480517"))
    }

    @Test
    fun theContactlessLimitPickedOnItsPageIsSaved() {
        card.status = "ACTIVE"
        // The settings page queries the card's limit and opens the limit page with it.
        val view = SettingsView()
        // queryLimit fills view.limit with the card's contactless bounds, step and current limit.
        settings().apply { attachView(view) }.queryLimit(card.cardId)
        backend.await("the limit") { view.limit != null }
        val info = view.limit!!
        // Min 100, max 500, step 50, current limit 250.
        assertEquals(listOf(100, 500, 50, 250), listOf(info.contactLessMin, info.contactLessMax, info.contactLessInterval, info.contactLessLimit))

        var saved: String? = null
        VisaCardContactLessLimitPresenter().apply {
            // Proxy view that records the saved limit or the failure code; it reports itself
            // active and never loading.
            attachView(Proxy.newProxyInstance(VisaCardContactLessLimitPresenter.View::class.java.classLoader,
                arrayOf(VisaCardContactLessLimitPresenter.View::class.java)) { _, method, args ->
                when (method.name) {
                    "onUpdateLimitSuccess" -> { saved = args[0] as String; null }
                    "onUpdateLimitFailed" -> { saved = "failed ${args[0]}"; null }
                    "isActive" -> true
                    "isLoadingShowing" -> false
                    else -> null
                }
            } as VisaCardContactLessLimitPresenter.View)
        }.updateLimit(info.cardId, info.contactLessMin + 4 * info.contactLessInterval)
        backend.await("the saved limit") { saved != null }

        // 100 + 4 × 50 = 300 is sent; the view receives "300", and the gateway stores it as 30000
        // cents.
        assertEquals("300", saved)
        assertEquals(30000, card.contactlessLimitCents)
    }

    @Test
    fun theDashboardLocksTheCardAfterTheRiskCheck() {
        card.status = "ACTIVE"
        // Same registrations as the PIN test, so the dashboard's risk check passes without
        // prompting.
        Hummingbird.registerPrototype(IMemberInfoStorage::class.java, CacheMemberInfoStorageImpl::class.java)
            .registerPrototype(IUapVerifyExecutor::class.java, PassedRiskCheck::class.java)
        // Receives either the status object passed to the success callback or a "failed …" string.
        var locked: Any? = null
        // The dashboard's presenter as it is injected; its lock switch starts the card-status risk check.
        val dashboard = VisaCardDashBoardPresenter().apply {
            attachView(Proxy.newProxyInstance(IVisaCardDashBoardView::class.java.classLoader,
                arrayOf(IVisaCardDashBoardView::class.java)) { _, method, args ->
                when (method.name) {
                    "updateCardLockStatusSuccess" -> { locked = args[0]; null }
                    "updateCardLockStatusFailed" -> { locked = "failed ${args[0]}"; null }
                    "isActive" -> true
                    "isLoadingShowing", "isCoachMarkActive" -> false
                    else -> null
                }
            } as IVisaCardDashBoardView)
            // Points the dashboard presenter at this test's card before any verify starts.
            initCardId(card.cardId)
        }

        // Starts the card-status risk check, passing ACTIVE to match the status set above; the
        // lock follows once the check passes.
        dashboard.startVerify("PREPAID_CARD_CARD_STATUS_UPDATE", VisaCardStatus.ACTIVE)
        backend.await("the lock") { locked != null }

        assertEquals(VisaCardStatus.LOCKED, locked)
        // The gateway's card must also read LOCKED, not just the view's callback.
        assertEquals("LOCKED", card.status)
    }
}
