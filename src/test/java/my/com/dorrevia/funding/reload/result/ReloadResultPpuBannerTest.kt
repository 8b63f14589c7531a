package my.com.dorrevia.funding.reload.result

import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.model.storage.BalanceStorage
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.BannerType
import my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadSuccessViewModel
import my.com.dorrevia.funding.rpc.FundService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The reload result's banner: when the reload's answer leaves PPU open, the result screen asks the
 * gateway whether the user has set PPU up, and offers it (the PPU banner) when not.
 */
@RunWith(RobolectricTestRunner::class)
class ReloadResultPpuBannerTest {

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        backend = FundingBackend()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aUserWithoutPpuIsOfferedItAfterAReload() {
        val store = SecurityStoreProvider()
        val viewModel = ReloadSuccessViewModel(FundService(store, balanceStorage = BalanceStorage(backend.app, store)),
            BalanceStorage(backend.app, store))

        viewModel.init(AbsResultModel.SuccessModel(null, null, "MYR", "50.00", false))

        backend.await("the PPU banner") { viewModel.bannerLiveData.value != null }
        assertEquals(BannerType.PPU, viewModel.bannerLiveData.value)
    }
}
