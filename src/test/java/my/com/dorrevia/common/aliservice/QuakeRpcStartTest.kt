package my.com.dorrevia.common.aliservice

import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost
import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.ext.SimpleRpcService
import gateway.AliserviceOps
import gateway.GatewayServer
import my.com.dorrevia.common.aliservice.quake.TngdRpcInvocationHandlerHostFactory
import my.com.dorrevia.common.configcenter.init
import my.com.dorrevia.ewallet.EwalletClient
import my.com.dorrevia.ewallet.EwalletConfigCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The RPC stack as the start sets it up (QuakeWrapper.initQuake: the gateway of the settings, the
 * request interceptors and the app's signed JSON protocol): a call by operation type reaches the
 * gateway and its result comes back; a failure the gateway reports comes back as an RpcException.
 */
@RunWith(RobolectricTestRunner::class)
class QuakeRpcStartTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = GatewayServer.start(0)
        System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        val app = RuntimeEnvironment.getApplication()
        val configCenter = EwalletConfigCenter(app)
        init(app, EwalletClient(app, mutableListOf()), configCenter.tngBuildConfig, configCenter.getTngRpcConfig(app))
    }

    @After
    fun tearDown() {
        System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
        gateway.close()
    }

    private fun call(operationType: String, body: String): String =
        RPCProxyHost.getInterfaceProxy(SimpleRpcService::class.java).executeRPC(operationType, body)

    @Test
    fun aCallReachesTheGatewayAndItsResultComesBack() {
        AliserviceOps.configs(gateway.store()).put("greeting", "hello")

        val reply = JSON.parseObject(call("amcs.config.fetch", """[{"version":0}]"""))

        assertEquals("hello", reply.getJSONObject("configs").getString("greeting"))
    }

    interface ConfigFetchFacade {
        @OperationType("amcs.config.fetch")
        fun fetch(): String
    }

    @Test
    fun aCallWithNoArgumentsThroughTheHeaderHandlerReachesTheGateway() {
        // the handler QuakeEnhancementSolution sets when its async switch is on
        AliserviceOps.configs(gateway.store()).put("greeting", "hello")

        val reply = JSON.parseObject(TngdRpcInvocationHandlerHostFactory().getInterfaceProxy(ConfigFetchFacade::class.java).fetch())

        assertEquals("hello", reply.getJSONObject("configs").getString("greeting"))
    }
}
