package my.com.dorrevia.home.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import gateway.Store
import model.HomeBean
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.balances.AccountApiListener
import my.com.dorrevia.funding.rpc.FundService
import my.com.dorrevia.promo.repo.PromotionRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 60, the home dashboard's balance: the home tab asks for the combined balance, the stand-in
 * gateway answers the signed-in user's wallet, and the tab gets it in its HomeBean while the
 * hide-balance view model waiting on the account listener is told the load finished.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBalanceJobTest {

    private lateinit var backend: FundingBackend

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun setUp() {
        backend = FundingBackend()
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theHomeTabShowsTheWalletBalance() {
        val listener = AccountApiListener()
        val viewModel = HomeBalanceViewModel(PromotionRepository(), FundService(), listener)
        var bean: HomeBean? = null
        viewModel.observeHomeBean(owner) { bean = it }

        viewModel.getData(Source.HOME)
        assertFalse(listener.isFinish)
        backend.await("the home balance") { bean != null }

        assertEquals(Store.ringgit(10000), bean!!.walletAmount.amount)
        assertEquals(Store.ringgit(10000), bean!!.transferableAmount.amount)
        assertEquals(null, bean!!.walletCombineErrorMessage)
        assertTrue(listener.isFinish)
    }
}
