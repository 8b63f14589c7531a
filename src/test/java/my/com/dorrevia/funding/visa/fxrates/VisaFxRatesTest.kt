package my.com.dorrevia.funding.visa.fxrates

import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository
import my.com.dorrevia.funding.visa.dashboard.VisaCardSecurityRepository
import my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardTracker
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModel
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateRepository
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.model.IUapVerifyExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 94, the Visa FX rates page: currencies bookmarked on the bookmark page are saved at the
 * gateway, and the dashboard's bookmark section then lists each with the rate the gateway quotes.
 */
@RunWith(RobolectricTestRunner::class)
class VisaFxRatesTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun bookmarkedCurrenciesAreListedWithTheirRates() {
        val repository = VisaFxRateRepository()
        val bookmark = BookmarkCurrencySelectionViewModel(repository)
        bookmark.updateUserFavoriteFxRate(listOf("840", "702"))
        backend.await("the bookmarks saved") { bookmark.updateUserFavoriteFxRateState.value is CommonState.Success }

        val noVerify = Proxy.newProxyInstance(IUapVerifyExecutor::class.java.classLoader,
            arrayOf(IUapVerifyExecutor::class.java)) { _, _, _ -> null } as IUapVerifyExecutor
        val dashboard = VisaFxRateDashboardViewModel(Dispatchers.IO, VisaCardDashBoardRepository(), repository,
            VisaCardSecurityRepository(), VisaCardOverseaBannerStorage(), provider(ILoginStorage::class.java), noVerify,
            VisaFxRateDashboardTracker())
        dashboard.initUi()
        backend.await("the bookmark section") { dashboard.visaScreenState.value.bookmarkCurrencyExchangeInfo != null }

        val listed = dashboard.visaScreenState.value.bookmarkCurrencyExchangeInfo!!
        assertEquals(listOf("USD", "SGD"), listed.map { it.destCurrencyInfo?.currencyCode })
        // RM4.45 a dollar: one ringgit buys 0.224719 of it (the markup is quoted apart).
        assertEquals("0.224719", listed.first().conversionRate)
    }
}
