/*
 * Runs NetworkChainImpl over a NetworkChainInfo built from BalanceApi's reflected method, with the
 * text IConvertor installed process-wide through NetworkSdkInit.initSdk before each test. In each
 * chain ConvertorInterceptor comes first and a fake transport interceptor last. The transport
 * records the serialized request and sets the raw body before calling next. Once next returns, the
 * convertor turns that body into the response class. The tests check the chain's order, its empty
 * default response, and an NPE when no body is set.
 */
package com.torlador.networksdk

import com.torlador.networksdk.common.IConvertor
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.interceptor.ConvertorInterceptor
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkChainImpl
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkChainType
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkMobileEnvInfo
import com.torlador.networksdk.common.model.NetworkMobileInfo
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.NetworkResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiSixChainConvertorTest {

    /**
     * The response class the convertor builds, so clazz.cast succeeds for BalanceResponse.
     */
    class BalanceResponse(val amount: String) : NetworkResponse()

    interface BalanceApi {
        @RestPost("/wallet/balance")
        fun queryBalance(request: Map<String, String>): BalanceResponse
    }

    /** A convertor that writes requests as "k=v" text and reads "amount=..." bodies. */
    private class TextConvertor : IConvertor {
        /**
         * This takes the text after "amount=", so "amount=12.50" gives "12.50". A body without the
         * marker is kept whole, because substringAfter returns the input when the delimiter is
         * missing.
         */
        override fun <T> deserialize(target: Any, clazz: Class<T>): T {
            val amount = (target as String).substringAfter("amount=")
            return clazz.cast(BalanceResponse(amount))!!
        }

        /**
         * Entries become key=value pairs joined by &, so mapOf("walletId" to "W1") gives
         * "walletId=W1".
         */
        override fun serialize(target: Any): Any =
            (target as Map<*, *>).entries.joinToString("&") { "${it.key}=${it.value}" }
    }

    @Before
    fun setUp() {
        // The network is always reported available, so no call is refused for connectivity.
        NetworkSdkInit.initSdk(false, object : ICheckConnectToNetwork {
            override fun isNetworkAvailable(): Boolean = true
            override fun networkNotAvailableMessage(): String = "offline"
        }, TextConvertor(), "test")
    }

    private fun chainInfo(): NetworkChainInfo {
        // The reflected return type, BalanceResponse, becomes responseClassType through an
        // unchecked cast to Class<NetworkResponse>.
        val method = BalanceApi::class.java.getMethod("queryBalance", Map::class.java)
        @Suppress("UNCHECKED_CAST")
        val detail = NetworkRequestDetail(
            hostUrl = "http://127.0.0.1",
            rawRequest = mapOf("walletId" to "W1"),
            responseClassType = method.returnType as Class<NetworkResponse>,
            timestamp = "0",
            method = method
        )
        val mobile = NetworkMobileInfo("l", "a", "s", "p", false, true, "1.0", "en",
            NetworkMobileEnvInfo(), "d")
        return NetworkChainInfo(mobileInfo = mobile, requestDetail = detail, networkChainType = NetworkChainType.API_SIX)
    }

    @Test
    fun convertorSerializesTheRequestAndDeserializesTheTransportBody() {
        val info = chainInfo()
        var sentBody: Any? = null
        val transport = object : NetworkInterceptor {
            // The request is already serialized here, so the convertor ran before this step. The
            // body set here is read only after chain.next returns.
            override fun intercept(chain: NetworkChain): NetworkResponse {
                sentBody = chain.networkChainInfo.requestDetail.request
                chain.networkChainInfo.responseDetail.rawResponseBody = "amount=12.50"
                return chain.next()
            }
        }

        // Index 0 makes the chain start at the first interceptor in the list.
        val response = NetworkChainImpl(listOf(ConvertorInterceptor(), transport), 0, info).startFirstChain()

        assertEquals("walletId=W1", sentBody)
        assertEquals("12.50", (response as BalanceResponse).amount)
        // The raw body is dropped once converted.
        assertNull(info.responseDetail.rawResponseBody)
    }

    @Test
    fun interceptorsRunInListOrderAndTheLastEndsTheChain() {
        val order = mutableListOf<String>()
        fun step(name: String) = object : NetworkInterceptor {
            override fun intercept(chain: NetworkChain): NetworkResponse {
                order += name
                return chain.next()
            }
        }
        val info = chainInfo()
        val response = NetworkChainImpl(listOf(step("a"), step("b"), step("c")), 0, info).startFirstChain()

        assertEquals(listOf("a", "b", "c"), order)
        // No interceptor set a response, so the chain's end gives an empty one.
        assertEquals(NetworkResponse::class.java, response.javaClass)
    }

    /**
     * No interceptor sets rawResponseBody, so the convertor's read of it throws.
     */
    @Test(expected = NullPointerException::class)
    fun convertorFailsWhenTheTransportBroughtNoBody() {
        val info = chainInfo()
        val silentTransport = object : NetworkInterceptor {
            override fun intercept(chain: NetworkChain): NetworkResponse = chain.next()
        }
        NetworkChainImpl(listOf(ConvertorInterceptor(), silentTransport), 0, info).startFirstChain()
    }
}
