package my.com.dorrevia.funding.visa.settings

import gateway.VisaOps
import java.lang.reflect.Proxy
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage
import my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage
import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessInfo
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.model.IUapVerifyExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    private lateinit var backend: FundingBackend
    private lateinit var card: VisaOps.Card

    private class SettingsView : IVisaCardSecuritySettingsView {
        var updated: VisaCardControlInfo? = null
        var failed: String? = null
        var loading = false
        val done get() = updated != null || failed != null
        override fun onQueryLessLimitSuccess(info: VisaCardContactLessInfo) {}
        override fun onQueryLessLimitFailed(code: String, message: String) {}
        override fun onUpdateCardSettingsSuccess(securityControlInfo: VisaCardControlInfo) { updated = securityControlInfo }
        override fun onUpdateCardSettingsFailed(transactionType: String, code: String?, message: String?) { failed = "$transactionType $code" }
        override fun verifyFailed(code: String, message: String) {}
        override fun isActive() = true
        override fun isLoadingShowing() = loading
        override fun showLoading() { loading = true }
        override fun hideLoading() { loading = false }
    }

    @Before
    fun setUp() {
        backend = FundingBackend()
        card = VisaOps.cards(backend.gateway.store()).issue(backend.user, "482913", "TRK-1")
    }

    @After
    fun tearDown() = backend.close()

    private fun switchOverseas(on: Boolean): Pair<SettingsView, VisaCardSecuritySettingsPresenter> {
        val noVerify = Proxy.newProxyInstance(IUapVerifyExecutor::class.java.classLoader,
            arrayOf(IUapVerifyExecutor::class.java)) { _, _, _ -> null } as IUapVerifyExecutor
        val presenter = VisaCardSecuritySettingsPresenter(noVerify, VisaCardSecuritySettingsRepository(),
            VisaCardDashBoardRepository(), VisaCardOverseaBannerStorage(), VisaCardRecurringPaymentBannerStorage(),
            provider(ILoginStorage::class.java))
        val view = SettingsView()
        presenter.attachView(view)
        presenter.updateCardSettings(card.cardId, VisaCardControlInfo().apply {
            transactionType = "INTERNATIONAL"
            active = on
        }, "verify-1")
        backend.await("the control update answer") { view.done }
        return view to presenter
    }

    @Test
    fun overseasSpendingIsSwitchedOnAtTheGateway() {
        card.status = "ACTIVE"

        val (view, presenter) = switchOverseas(true)

        assertEquals("INTERNATIONAL", view.updated?.transactionType)
        assertEquals(true, card.controls["INTERNATIONAL"])
        assertEquals(true, presenter.overseasSpendingState.value)
        assertEquals(false, view.loading)
    }

    @Test
    fun aCardNotYetActiveKeepsTheSwitchOff() {
        val (view, presenter) = switchOverseas(true)

        assertNull(view.updated)
        assertEquals("INTERNATIONAL ${VisaOps.CODE_INVALID_PARAM}", view.failed)
        assertEquals(false, card.controls["INTERNATIONAL"])
        assertEquals(false, presenter.overseasSpendingState.value)
    }
}
