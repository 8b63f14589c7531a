package my.com.dorrevia.common.model

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.ewallet.EwalletClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The failure kinds a screen tells apart (the LPR vehicle query's error handling). */
@RunWith(RobolectricTestRunner::class)
class CommonNetworkResultStateTest {

    @Test
    fun aSessionKickOutIsAKickOutAndAWeakNetworkIsNot() {
        // the kick-out codes come with the app's texts, read through the client the start sets
        ClientHelper.client = EwalletClient(RuntimeEnvironment.getApplication(), mutableListOf())

        assertTrue(CommonNetworkResultState.Failure(RpcApiException("2004", "session expired")).isKickOut())
        assertFalse(CommonNetworkResultState.Failure(RpcApiException("-7000", "weak network")).isKickOut())
    }
}
