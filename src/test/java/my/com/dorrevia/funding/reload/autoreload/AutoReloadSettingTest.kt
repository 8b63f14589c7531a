/*
 * Tests auto-reload setting, info loading and card deletion through their presenters and view
 * models, with no screens built. The views only record the callbacks the tests check. Cards are
 * saved straight into the gateway store through ReloadOps, so no add-card flow runs. Outcomes are
 * checked both through the app's own calls and directly in the store. Each asynchronous call is
 * followed by backend.await on a flag or field that a view callback sets.
 */
package my.com.dorrevia.funding.reload.autoreload

import androidx.lifecycle.SavedStateHandle
import com.torlador.uikitsdk.view.TNGDInput
import gateway.ReloadOps
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.model.FundChannels
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.funding.reload.autoreload.contract.IAutoReloadBankCardList
import my.com.dorrevia.funding.reload.autoreload.contract.IAutoReloadSettingFragment
import my.com.dorrevia.funding.reload.autoreload.model.BankCardDetails
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadBankCardPresenter
import my.com.dorrevia.funding.reload.autoreload.tracker.AutoReloadBankCardListMultiLanguageProvider
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadSettingPresenter
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadState
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel
import my.com.dorrevia.funding.reload.autoreload.rpc.AutoReloadService
import my.com.dorrevia.funding.reload.autoreload.rpc.GetAutoReloadConfigResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Setting up auto reload: the setting screen's presenter saves the threshold, amount and card
 * through the auto reload service, and the info screen's view model then loads what was saved; a
 * threshold outside the allowed range is refused and nothing is saved. A saved card deleted on the
 * auto reload card list is gone from it.
 */
@RunWith(RobolectricTestRunner::class)
class AutoReloadSettingTest {

    /**
     * A new backend is built for every test and closed after it, so cards and settings never carry
     * over between tests.
     */
    private lateinit var backend: FundingBackend

    /**
     * Each result callback sets either saved or failure, so a create call is finished whatever its
     * outcome. Risk rejection and limit record fixed texts so their firing still counts as a
     * failure; the display-only callbacks are ignored.
     */
    private class SettingView : IAutoReloadSettingFragment.View {
        var saved = false
        var failure: String? = null
        /**
         * A getter evaluated on every read, so the await condition sees the flags change as
         * callbacks arrive.
         */
        val done get() = saved || failure != null
        override fun displaySuccessResult() { saved = true }
        override fun onEditFailResult(error: String) { failure = error }
        override fun onDisplayRiskRejectResult() { failure = "risk" }
        override fun onLimit(isClosePage: Boolean) { failure = "limit" }
        override fun displayResponseError(message: String) { failure = message }
        override fun setSaveButtonEnable(isEnable: Boolean) {}
        override fun addNewCardView(cardList: List<FundChannels>) {}
        override fun initAutoReloadSettingData(data: GetAutoReloadConfigResult) {}
        override fun showCardDetails(activeBankCard: FundChannels) {}
        override fun showDefaultInput(message: String, view: TNGDInput) {}
        override fun showErrorInput(message: String, view: TNGDInput) {}
        override fun showCardNotEligibleView() {}
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    @Before
    fun setUp() {
        backend = FundingBackend()
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Calls the presenter as the setting screen does, with the amounts passed as text and "IPAY88"
     * alongside the token. It returns once either result callback has fired.
     */
    private fun create(threshold: String, reload: String, tokenId: String): SettingView {
        val view = SettingView()
        // The view is attached before createAutoReload so that the answer has a view to reach.
        AutoReloadSettingPresenter(AutoReloadService()).apply { attachView(view) }
            .createAutoReload(threshold, tokenId, "IPAY88", reload)
        backend.await("the auto reload answer") { view.done }
        return view
    }

    @Test
    fun aSavedSettingIsWhatTheInfoScreenLoads() {
        // The returned card's tokenId is what the setting refers to and what the info must load
        // back.
        val card = ReloadOps.cards(backend.gateway.store()).save(backend.user, "VISA", "4242", "DEBIT", "Maybank")

        assertTrue(create("2000", "10000", card.tokenId).saved)

        // An empty SavedStateHandle gives the view model no arguments, so it has to load the
        // setting from the service.
        val vm = AutoReloadViewModel(AutoReloadService(), SavedStateHandle())
        val state = vm.getAutoReloadState()
        // Once the state leaves Loading, the cast on the next line fails the test if the state is
        // anything but LoadInfo.
        backend.await("the auto reload info") { state.value !is AutoReloadState.Loading }
        val info = (state.value as AutoReloadState.LoadInfo).data
        assertEquals(2000, info.thresholdAmount)
        assertEquals(10000, info.reloadAmount)
        // The card number comes back masked, keeping only the last four digits saved as "4242".
        assertEquals("************4242", info.paymentToken?.ccNo)
        assertEquals(card.tokenId, vm.data?.tokenId)
    }

    @Test
    fun aThresholdBelowTheMinimumIsRefused() {
        val card = ReloadOps.cards(backend.gateway.store()).save(backend.user, "VISA", "4242", "DEBIT", "Maybank")

        val view = create("500", "10000", card.tokenId)

        assertFalse(view.saved)
        assertNotNull(view.failure)
        // Read from the store directly, so a refusal that the presenter reports while the gateway
        // still stores the setting would fail here.
        assertNull(ReloadOps.cards(backend.gateway.store()).autoReload(backend.user))
    }

    @Test
    fun aCardDeletedOnTheCardListIsGone() {
        ReloadOps.cards(backend.gateway.store()).save(backend.user, "VISA", "4242", "DEBIT", "Maybank")
        var listed: List<MultiItemEntity>? = null
        // The view is a dynamic proxy, so every method, hashCode included, goes through the
        // handler. hashCode must return an Int, because a null for a primitive return type throws.
        // Methods returning nothing get null.
        val view = Proxy.newProxyInstance(IAutoReloadBankCardList.View::class.java.classLoader,
            arrayOf(IAutoReloadBankCardList.View::class.java)) { _, method, args ->
            when (method.name) {
                "refreshList" -> { @Suppress("UNCHECKED_CAST") run { listed = args[0] as List<MultiItemEntity> }; null }
                "isActive" -> true
                "isLoadingShowing" -> false
                "hashCode" -> 0
                else -> null
            }
        } as IAutoReloadBankCardList.View
        // As AutoReloadBankCardListActivity builds it.
        val page = AutoReloadBankCardPresenter(AutoReloadService(), multiLangProvider = AutoReloadBankCardListMultiLanguageProvider())
            .apply { attachView(view) }
        // listed is reset before each request so the await waits for this refresh and not an
        // earlier one. Only BankCardDetails items of itemType 1 are kept.
        fun savedCards(): List<FundChannels> {
            listed = null
            page.getBankCardList()
            backend.await("the card list") { listed != null }
            return listed!!.filterIsInstance<BankCardDetails>().filter { it.itemType == 1 }.map { it.channel }
        }

        // single() also checks that exactly one card is listed before deleteCard, a suspend call,
        // is run and must return true.
        assertTrue(runBlocking { page.deleteCard(savedCards().single()) })
        // The list is fetched again after the delete, so an empty result reflects what the service
        // now returns.
        assertEquals(emptyList<FundChannels>(), savedCards())
    }
}
