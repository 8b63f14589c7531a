package my.com.dorrevia.home.ui.banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import gateway.HomeOps
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.home.repository.BannerRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 64, promotion banners: the banner list (HomePromotionBannerActivity) asks page after page
 * for every promotion until a page comes back empty; the home page's carousel shows only the
 * promotions marked for the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionBannerJobTest {

    private lateinit var backend: FundingBackend

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        backend = FundingBackend()
        val promotions = HomeOps.promotions(backend.gateway.store())
        for (i in 12 downTo 1) {
            promotions.add(HomeOps.Promo("P$i", "Promotion $i", i, i % 4 == 0))
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    @After
    fun tearDown() = backend.close()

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
}
