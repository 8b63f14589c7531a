package my.com.dorrevia.funding.visa.dashboard

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import my.com.dorrevia.funding.R
import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModelProvider
import gateway.GatewayServer
import java.lang.reflect.Proxy
import gateway.VisaOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.funding.visa.VisaCardInfo
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardActivity
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModel
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateRepository
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator
import my.com.dorrevia.funding.visa.settings.VisaCardSecuritySettingsTest.PassedRiskCheck
import my.com.dorrevia.home.HomeScreenTest
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.model.IUapVerifyExecutor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The Visa card dashboard: the profile's Visa card row (VisaCardNavigator, registered by
 * the start) asks the gateway for the user's card and opens the dashboard on it; the dashboard's
 * card details show the full number once the risk check has passed. The navigator's FX
 * rates link opens the rates page for the user's card, which lists the currencies they bookmarked
 * (saved at the gateway) with the rate the gateway quotes; the dashboard's FX banner shows a rate and
 * opens that page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class VisaCardDashboardTest {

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

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    @Test
    fun theProfilesCardRowOpensTheDashboardWhoseDetailsGiveTheNumberAfterTheRiskCheck() {
        val card = VisaOps.cards(backend.gateway.store()).issue(backend.user, "482913", "TRK-1").apply { status = "ACTIVE" }
        Hummingbird.unregister(IUapVerifyExecutor::class.java)
            .registerPrototype(IUapVerifyExecutor::class.java, PassedRiskCheck::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        provider<IVisaCardNavigator>().navigateToDashBoardFromProfile(host)
        backend.await("the card query") { shadowOf(host).peekNextStartedActivity() != null }
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(VisaCardDashBoardActivity::class.java.name, opened.component?.className)
        val shown = opened.getSerializableExtra("visaCardPurpose") as VisaCardInfo
        assertEquals(card.cardId to VisaCardStatus.ACTIVE, shown.cardId to shown.visaCardStatus)

        // The screen itself can't be inflated here: its pull-to-refresh view parses its default
        // colour from a hidden string. Its presenter, as the screen builds it, shows the details.
        var details: VisaCardDetailBean? = null
        val presenter = VisaCardDashBoardPresenter().apply {
            attachView(Proxy.newProxyInstance(IVisaCardDashBoardView::class.java.classLoader,
                arrayOf(IVisaCardDashBoardView::class.java)) { _, method, args ->
                when (method.name) {
                    "queryCardNumberSuccess" -> { details = args[0] as VisaCardDetailBean; null }
                    "isActive" -> true
                    "isLoadingShowing", "isCoachMarkActive" -> false
                    else -> null
                }
            } as IVisaCardDashBoardView)
            initCardId(shown.cardId)
        }
        presenter.startVerify(VISA_CARD_DETAILS_SCENE, shown.visaCardStatus)
        backend.await("the card details") { details != null }

        assertEquals(card.cardNumber.chunked(4).joinToString(" "), details!!.numberWithSpace)
        assertEquals("12/30", details!!.expireDate)
    }

    @Test
    fun theFxRatesLinkOpensTheRatesPageOnTheUsersBookmarks() {
        VisaOps.cards(backend.gateway.store()).issue(backend.user, "482913", "TRK-1").status = "ACTIVE"
        val bookmarks = BookmarkCurrencySelectionViewModel(VisaFxRateRepository())
        bookmarks.updateUserFavoriteFxRate(listOf("840", "702"))
        backend.await("the bookmark saved") { bookmarks.updateUserFavoriteFxRateState.value is CommonState.Success }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // What the page's composition throws goes to the main thread's handler, not to the test.
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            VisaCardNavigator().navigateToFxRateDashboardDeeplink(host)
            backend.await("the card query") { shadowOf(host).peekNextStartedActivity() != null }
            val page = Robolectric.buildActivity(VisaFxRateDashboardActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            val state = ViewModelProvider(page)[VisaFxRateDashboardViewModel::class.java].visaScreenState
            backend.await("the bookmark section") { state.value.bookmarkCurrencyExchangeInfo != null }
            shadowOf(Looper.getMainLooper()).idle()

            val listed = state.value.bookmarkCurrencyExchangeInfo!!
            assertEquals(listOf("USD", "SGD"), listed.map { it.destCurrencyInfo?.currencyCode })
            // RM4.45 a dollar: one ringgit buys 0.224719 of it (the markup is quoted apart).
            assertEquals("0.224719", listed.first().conversionRate)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            main.uncaughtExceptionHandler = handler
        }
    }

    @Test
    fun theDashboardsFxBannerShowsTheRateAndOpensTheRatesPage() {
        val card = VisaOps.cards(backend.gateway.store()).issue(backend.user, "482913", "TRK-1").apply { status = "ACTIVE" }
        // The screen can't be inflated here (its pull-to-refresh view's hidden colour): the banner its
        // card load (showDashBoardInfoSuccess) starts through the presenter is what reaches its showFxBanner.
        var banner: List<Any?>? = null
        val presenter = VisaCardDashBoardPresenter().apply {
            attachView(Proxy.newProxyInstance(IVisaCardDashBoardView::class.java.classLoader,
                arrayOf(IVisaCardDashBoardView::class.java)) { _, method, args ->
                when (method.name) {
                    "showFxBanner" -> { banner = args.toList(); null }
                    "isActive" -> true
                    "isLoadingShowing", "isCoachMarkActive" -> false
                    else -> null
                }
            } as IVisaCardDashBoardView)
            initCardId(card.cardId)
        }
        // A user on a Malaysian network, with no currency picked before, sees the dollar.
        val telephony = backend.app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setNetworkCountryIso("my")
        presenter.initFxBanner(true)
        backend.await("the FX banner") { banner != null }
        // One ringgit buys 0.224719 dollars less the 1% markup, to the cent.
        assertEquals(listOf("0.22", "USD", false), banner)

        // The banner's tap opens the rates page for the card.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VisaCardNavigator().navigateToFxRateDashboard(host, card.cardId)
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(VisaFxRateDashboardActivity::class.java.name to card.cardId, opened.component?.className to opened.getStringExtra("VISACARD"))
    }

    /**
     * The first open of an active card tours its rows: each step's tip stands on its own ground,
     * apart from the highlighted copy of the row it tells of, and the copy lies on that row.
     */
    @Test
    @Config(application = HiltApp::class, instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [HomeScreenTest.ShadowRefreshLoading::class], qualifiers = "xxhdpi")
    fun theFirstOpenOfAnActiveCardToursItsRows() {
        VisaOps.cards(backend.gateway.store()).issue(backend.user, "482913", "TRK-1").status = "ACTIVE"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        provider<IVisaCardNavigator>().navigateToDashBoardFromProfile(host)
        backend.await("the card query") { shadowOf(host).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(VisaCardDashBoardActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        backend.await("the tour") { page.findViewById<View>(R.id.ftv_active_coach_mark_item)?.isShown == true }
        val item = page.findViewById<TextView>(R.id.ftv_active_coach_mark_item)
        val tip = page.findViewById<View>(R.id.tip_view)
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        for (step in 1..2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val row = listOf(R.id.ftv_card_update_pin, R.id.ftv_card_security, R.id.ftv_card_replacement)
                .map { page.findViewById<TextView>(it) }.single { it.text == item.text }
            assertEquals(top(row).toFloat(), top(item).toFloat(), 3f)
            assertNotNull(tip.background)
            assertTrue(top(tip) + tip.height <= top(item) || top(tip) >= top(item) + item.height)
            page.findViewById<View>(R.id.ftv_btn_ok).performClick()
        }
    }
}
