/*
 * Checks Visa card activation against an in-process gateway. setUp issues the user a card with
 * code "482913" and tracking id "TRK-1". The tests call the navigator to get the intents the pages
 * would start, then feed those intents' extras to the code and PIN presenters, using small
 * recording views in place of the pages. Each presenter answers through its attached view,
 * backend.await polls that view until the answer is recorded, and the card's status and PIN are
 * then read back from the gateway store.
 */
package my.com.dorrevia.funding.visa.activation

import android.app.Activity
import gateway.GatewayServer
import gateway.VisaOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.visa.CardActiveCodeVerifyResult
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator
import my.com.dorrevia.funding.visa.pin.VisaCardPinActivity
import my.com.dorrevia.funding.visa.pin.VisaCardPinPresenter
import my.com.dorrevia.funding.visa.pin.VisaCardPinPurpose
import my.com.dorrevia.funding.visa.pin.VisaCardPinView
import my.com.dorrevia.funding.visa.rpc.VisaCardSetPinResult
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Activating a Visa card from its pages: the scanner's "enter the code" button
 * (VisaCardNavigator.navigateToDigitalPin, registered by the start) opens the code page; the code
 * that came with the card goes through the activation presenter and its repository to the gateway
 * and leads (navigateToSetPin, as the code page calls it) to the PIN page, whose PIN activates the
 * card; a wrong code tells how many tries are left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class VisaCardActivationTest {

    /**
     * A class-wide gateway whose port is published before HiltApp starts, with the registry
     * emptied on both sides.
     */
    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in InternationalPartnersTest: the start (HiltApp) reaches a gateway and fills the registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    private lateinit var backend: FundingBackend
    /**
     * The card issued in setUp, whose PIN is checked after the PIN presenter runs.
     */
    private lateinit var card: VisaOps.Card

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
        // Each test gets a fresh card with code "482913" under tracking id "TRK-1".
        card = VisaOps.cards(backend.gateway.store()).issue(backend.user, "482913", "TRK-1")
    }

    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    /**
     * Records the presenter's answer: done turns true once any of the three result callbacks has
     * fired, which ends verify's wait. loading mirrors showLoading and hideLoading, so the test
     * can check the loader was hidden.
     */
    private class CodeView : IVisaCardActiveCodeView {
        var success: CardActiveCodeVerifyResult? = null
        var notMatch: Pair<String, Int>? = null
        var error: String? = null
        var loading = false
        val done get() = success != null || notMatch != null || error != null
        override fun onVerifySuccess(result: CardActiveCodeVerifyResult) { success = result }
        override fun onCodeNotMatch(status: String, remainingCount: Int) { notMatch = status to remainingCount }
        override fun onVerifyError(status: String?, message: String?) { error = "$status $message" }
        override fun isActive() = true
        override fun isLoadingShowing() = loading
        override fun showLoading() { loading = true }
        override fun hideLoading() { loading = false }
    }

    /**
     * Turns each callback into a string, e.g. "set ACTIVE" when setting the PIN returns card
     * status ACTIVE.
     */
    private class PinView : VisaCardPinView {
        var outcome: String? = null
        override fun onPinValidate() {}
        override fun onSetPinSuccess(result: VisaCardSetPinResult) { outcome = "set ${result.cardStatus}" }
        override fun onUpdatePinSuccess() { outcome = "updated" }
        override fun onWeakPinFail() { outcome = "weak" }
        override fun onRpcFail(code: String, msg: String?) { outcome = "failed $code $msg" }
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    /**
     * Builds a new presenter and view on each call, so an earlier answer can't satisfy a later
     * wait. The default tracking id matches the card from setUp.
     */
    private fun verify(code: String, trackingId: String = "TRK-1"): CodeView {
        val view = CodeView()
        // The view is attached before the request, since the presenter reports to the attached
        // view.
        VisaCardActiveVerifyCodePresenter().apply { attachView(view) }.startVerifyActiveCode(code, trackingId)
        backend.await("the activation answer") { view.done }
        return view
    }

    @Test
    fun theCodePageOpenedFromTheScannerLeadsToThePinPageThatActivatesTheCard() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The navigator comes from the registry that the start filled.
        provider<IVisaCardNavigator>().navigateToDigitalPin(host, "TRK-1")
        val codePage = shadowOf(host).nextStartedActivity
        assertEquals(VisaCardActiveDigitActivity::class.java.name, codePage.component?.className)

        // The pages can't be inflated here (their PIN field parses its colours from hidden
        // strings); their presenters, as injected, run with what the pages pass them.
        val code = verify("482913", codePage.getStringExtra("trackingId")!!)
        val verified = code.success!!
        assertEquals("TRK-1", verified.trackingId)
        // A verified code leaves the card at INIT; only the PIN step activates it.
        assertEquals("INIT", VisaOps.cards(backend.gateway.store()).of(backend.user).single().status)
        // Shows the presenter hid its loader once the answer arrived.
        assertEquals(false, code.loading)
        VisaCardNavigator().navigateToSetPin(host, verified.cardId, verified.activationCode, verified.trackingId)
        val pinPage = shadowOf(host).nextStartedActivity
        assertEquals(VisaCardPinActivity::class.java.name, pinPage.component?.className)

        // The page's purpose extra is read back and given the PIN before submitPin, as the page
        // would do after entry.
        val purpose = (pinPage.getSerializableExtra("visaCardPurpose") as VisaCardPinPurpose).apply { pin = "902731" }
        val pin = PinView()
        VisaCardPinPresenter().apply { attachView(pin) }.submitPin(purpose)
        backend.await("the PIN set") { pin.outcome != null }

        assertEquals("set ACTIVE", pin.outcome)
        // The gateway's card now holds the submitted PIN.
        assertTrue(card.pinIs("902731"))
    }

    @Test
    fun aWrongCodeTellsTheTriesLeft() {
        // The first wrong code uses up a try; after the second, the gateway reports 3 left.
        verify("000000")
        val view = verify("111111")

        assertNull(view.success)
        assertEquals(VisaOps.CODE_NOT_MATCH to 3, view.notMatch)
    }
}
