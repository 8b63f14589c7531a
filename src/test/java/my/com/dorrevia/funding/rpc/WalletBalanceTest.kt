package my.com.dorrevia.funding.rpc

import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.model.storage.BalanceStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wallet balance query: the fund service asks the gateway for the user's accounts and keeps the
 * wallet's balance, transferable part and total for the screens that show them.
 */
@RunWith(RobolectricTestRunner::class)
class WalletBalanceTest {

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        backend = FundingBackend()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theBalanceComesFromTheGatewayAndIsKept() {
        backend.gateway.store().post(backend.user, 2345, "RELOAD", "reload")
        val store = SecurityStoreProvider()
        val service = FundService(store, balanceStorage = BalanceStorage(backend.app, store))

        val summary = runBlocking { service.walletBalanceCombineAsync() }

        assertEquals("123.45", summary.walletAmount.amount)
        assertEquals("123.45", summary.transferableAmount.amount)
        assertEquals("123.45", store.getString("balance"))
        assertEquals(12345L, summary.totalAmount.cent?.toLong())
    }
}
