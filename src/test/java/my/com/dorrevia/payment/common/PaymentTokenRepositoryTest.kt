package my.com.dorrevia.payment.common

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opening the pay code with the PIN: the repository sends the PIN through the OpMp channel to
 * the stand-in gateway, which hands back a payment token for the switch-on, and refuses a wrong PIN.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTokenRepositoryTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theRightPinGetsAPaymentToken() {
        val result = PaymentTokenRepository().verifyPinASync("BN1", backend.user.userId, "123456")

        assertTrue(result.tokenId.orEmpty().startsWith("TK"))
    }

    @Test
    fun aWrongPinIsRefused() {
        try {
            PaymentTokenRepository().verifyPinASync("BN1", backend.user.userId, "000000")
            fail("expected the gateway to refuse the PIN")
        } catch (e: OpMpException) {
            assertEquals("22", e.status) // what the PIN pages show as a wrong PIN
        }
    }
}
