package my.com.dorrevia.home.ui.banner

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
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
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Promotion banners: the banner list (HomePromotionBannerActivity) asks page after page
 * for every promotion until a page comes back empty; the home page's carousel shows only the
 * promotions marked for the home screen; the promo link opens that list, and a banner its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class PromotionBannerTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardListTest: the start (HiltApp) reaches a gateway and fills the registry. */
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

    /** Runs the main looper, its clock included (the refresh layout animates), until [done] or 10 s pass. */
    private fun awaitFrames(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("timed out waiting for $what", done())
    }

    /** A finger put on the view's lower half, moved up 600 px and lifted. */
    private fun pullUp(view: View) {
        val x = view.width / 2f
        val y = view.height * 0.75f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE, x, y - 60f * step, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 176L, MotionEvent.ACTION_UP, x, y - 600f, 0))
    }

    /** Pulls up at the end of the list, once its refresh layout is at rest. */
    private fun pullAtTheEnd(list: RecyclerView, refresh: SmartRefreshLayout) {
        awaitFrames("the refresh layout at rest") { refresh.state == RefreshState.None }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        awaitFrames("the end of the list") { !list.canScrollVertically(1) }
        pullUp(refresh)
    }

    /**
     * The promo link (PromoMicroApp) opens the banner list, which shows the gateway's first page;
     * pulled up at its end, the list's refresh layout loads the next page into it, each pull (a
     * failed one tried again) the next, until an empty page ends it; a tapped banner opens its page.
     */
    @Test
    fun thePromoLinkOpensTheBannerListWhichPagesOnAndOpensATappedBanner() {
        URIDispatcherImp.dispatchURI("tngdwallet://client/dl/promo")

        val started = shadowOf(backend.app).nextStartedActivity
        assertEquals(HomePromotionBannerActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(HomePromotionBannerActivity::class.java, started).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.banner_list_recycler)
        backend.await("the first page") { list.adapter!!.itemCount == 10 }

        // Pulled up at the end of the list, the refresh layout around it asks for the next page.
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.banner_list_smartrecycler)
        pullAtTheEnd(list, refresh)
        awaitFrames("the next page") { list.adapter!!.itemCount >= 12 }
        // A pull the gateway turns away fails; pulled again, the empty page ends the list with its footer.
        backend.gateway.throttled().add("com.abl.wallet.promotion.enquiry")
        pullAtTheEnd(list, refresh)
        awaitFrames("the refused page") { ViewModelProvider(page)[HomePromotionViewModel::class.java].bannerData.value is CommonState.Failure }
        backend.gateway.throttled().clear()
        pullAtTheEnd(list, refresh)
        awaitFrames("the end footer") { list.adapter!!.itemCount == 13 }

        list.scrollToPosition(11)
        awaitFrames("the last banner's row") { list.findViewHolderForAdapterPosition(11) != null }
        list.findViewHolderForAdapterPosition(11)!!.itemView.performClick()
        val link = backend.gateway.baseUrl() + "/h5/s/promotion/P12.html"
        awaitFrames("the banner's page") { PelnevanManager.getOpenPages().lastOrNull() == link }
    }
}
