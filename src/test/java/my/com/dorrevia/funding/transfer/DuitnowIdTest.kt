package my.com.dorrevia.funding.transfer

import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowProxyType
import my.com.dorrevia.funding.transfer.rpc.DuitnowApiImpl
import my.com.dorrevia.funding.transfer.rpc.ProxyEnquiryResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Receiving through DuitNow: the user's DuitNow account number and the mobile-number proxy linked
 * to the wallet, as the gateway answers them.
 */
@RunWith(RobolectricTestRunner::class)
class DuitnowIdTest {

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        backend = FundingBackend()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun accountNumberAndLinkedMobileProxy() {
        val api = DuitnowApiImpl()
        var accountNo: String? = null
        var proxies: ProxyEnquiryResponse? = null
        var failure: String? = null
        api.getDuitnowAccountId(false, { accountNo = it }, { code, _ -> failure = code })
        api.enquiryProxy({ proxies = it }, { code, _ -> failure = code })
        backend.await("the account number and the proxies") { failure != null || (accountNo != null && proxies != null) }

        assertEquals(null, failure)
        assertEquals(backend.user.userId.takeLast(10), accountNo)
        val mobile = proxies!!.getFirstUserNadEnqDTO()!!
        assertEquals(DuitNowProxyType.MOBILE, mobile.proxyType)
        assertEquals(backend.user.loginId(), mobile.proxyValue)
    }
}
