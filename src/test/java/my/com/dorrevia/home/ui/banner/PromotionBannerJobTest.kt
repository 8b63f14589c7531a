package my.com.dorrevia.home.ui.banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import gateway.GatewayServer
import gateway.HomeOps
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.home.R
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.home.repository.BannerRepository
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 64, promotion banners: the banner list (HomePromotionBannerActivity) asks page after page
 * for every promotion until a page comes back empty; the home page's carousel shows only the
 * promotions marked for the home screen; the promo link opens that list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class PromotionBannerJobTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardListJobTest: the start (HiltApp) reaches a gateway and fills the registry. */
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

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
        val promotions = HomeOps.promotions(backend.gateway.store())
        for (i in 12 downTo 1) {
            promotions.add(HomeOps.Promo("P$i", "Promotion $i", i, i % 4 == 0))
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    /** Each HiltApp start registers the services, so the registry is cleared after each test. */
    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    private fun pagesOf(viewModel: HomePromotionViewModel): MutableList<List<String>> {
        val pages = mutableListOf<List<String>>()
        viewModel.bannerData.observe(owner) { state ->
            if (state is CommonState.Success) pages.add(state.data.map { it.promoUid })
        }
        return pages
    }

    @Test
    fun theBannerListPagesThroughEveryPromotion() {
        val viewModel = HomePromotionViewModel(BannerRepository(), BannerStorage())
        val pages = pagesOf(viewModel)

        for (page in 1..3) {
            viewModel.queryBanner(false)
            backend.await("page $page") { pages.size == page }
        }

        assertEquals((1..10).map { "P$it" }, pages[0])
        assertEquals(listOf("P11", "P12"), pages[1])
        assertEquals(emptyList<String>(), pages[2])
    }

    @Test
    fun theHomeCarouselShowsOnlyTheHomePromotions() {
        val viewModel = HomePromotionViewModel(BannerRepository(), BannerStorage())
        val pages = pagesOf(viewModel)

        viewModel.queryHomeBanner()
        backend.await("the home banners") { pages.isNotEmpty() }
        assertEquals(listOf("P4", "P8"), pages.last())
    }

    /** The promo link (PromoMicroApp) opens the banner list, which shows the gateway's first page. */
    @Test
    fun thePromoLinkOpensTheBannerListWithTheFirstPage() {
        URIDispatcherImp.dispatchURI("tngdwallet://client/dl/promo")

        val started = shadowOf(backend.app).nextStartedActivity
        assertEquals(HomePromotionBannerActivity::class.java.name, started.component!!.className)
        val list = Robolectric.buildActivity(HomePromotionBannerActivity::class.java, started).setup().get()
            .findViewById<RecyclerView>(R.id.banner_list_recycler)
        backend.await("the first page") { list.adapter!!.itemCount == 10 }
    }
}
