/*
 * Reflects each method of a local annotated interface by name and asks
 * NetworkProxyInvokerFactoryImpl which invoker handles it. assertSame compares identity against
 * the ApiSixChain and FileDownloadChain objects. A method with no network annotation gets null.
 */
package my.com.dorrevia.common.internal.networksdk.common

import com.torlador.networksdk.apisix.ApiSixChain
import com.torlador.networksdk.common.annotation.H5RestGet
import com.torlador.networksdk.common.annotation.H5RestPost
import com.torlador.networksdk.common.annotation.RestGet
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.filedownload.FileDownloadChain
import com.torlador.networksdk.filedownload.annotation.GetFileDownload
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Which channel a proxied network-task method goes to: REST and H5 REST calls to the ApiSix chain,
 * file downloads to the download chain, anything else to no invoker (the proxy then refuses it).
 */
@RunWith(RobolectricTestRunner::class)
class NetworkProxyInvokerFactoryImplTest {

    /**
     * The interface is never implemented, because only its Method objects are read.
     */
    @Suppress("unused")
    interface Api {
        @RestPost("/wallet/balance")
        fun post(request: Any)

        @RestGet("/wallet/rate")
        fun get()

        @H5RestPost
        fun h5Post()

        @H5RestGet
        fun h5Get()

        @GetFileDownload
        fun download()

        /**
         * Carries both a REST and a download annotation, so the test can pin down which one
         * decides the invoker.
         */
        @RestPost("/both")
        @GetFileDownload
        fun both()

        fun plain()
    }

    private val factory = NetworkProxyInvokerFactoryImpl()

    /**
     * Method names in Api are unique, so first picks the intended method. The second argument is
     * passed as null.
     */
    private fun invokerOf(name: String) = factory.get(Api::class.java.methods.first { it.name == name }, null)

    @Test
    fun restAndH5RestCallsGoToTheApiSixChain() {
        for (name in listOf("post", "get", "h5Post", "h5Get")) {
            // The method name is the assertion message, so a failure says which method went to the
            // wrong channel.
            assertSame(name, ApiSixChain, invokerOf(name))
        }
    }

    @Test
    fun aFileDownloadGoesToTheDownloadChainAndRestWinsOverIt() {
        assertSame(FileDownloadChain, invokerOf("download"))
        assertSame(ApiSixChain, invokerOf("both"))
    }

    @Test
    fun aMethodWithoutANetworkAnnotationHasNoInvoker() {
        assertNull(invokerOf("plain"))
    }
}
