package my.com.dorrevia.common.aliservice

import gateway.GatewayServer
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.configcenter.init
import my.com.dorrevia.ewallet.EwalletClient
import my.com.dorrevia.ewallet.EwalletConfigCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Event tracking as the start sets it up: TngdConfigCenter.init opens the tracking log session
 * (product and channel from the settings) and installs the app's monitor, so the app's tracking
 * calls become events of that session.
 */
@RunWith(RobolectricTestRunner::class)
class EventTrackStartTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = GatewayServer.start(0)
        System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        val app = RuntimeEnvironment.getApplication()
        val configCenter = EwalletConfigCenter(app)
        init(app, EwalletClient(app, mutableListOf()), configCenter.tngBuildConfig, configCenter.getTngRpcConfig(app))
        ShadowLog.clear()
    }

    @After
    fun tearDown() {
        System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
        gateway.close()
    }

    private fun events(): List<String> = ShadowLog.getLogsForTag("LogContext").map { it.msg }

    @Test
    fun aBehaviourEventIsLoggedWithItsParams() {
        EventTrack.behaviour("TNGAPP.TEST.BEHAVIOUR", "testBiz", mapOf("from" to "values")) {
            it["added"] = "byBuilder"
        }

        val event = events().single { it.contains("seed=TNGAPP.TEST.BEHAVIOUR") }
        assertTrue(event, event.contains("biz=testBiz"))
        assertTrue(event, event.contains("from=values"))
        assertTrue(event, event.contains("added=byBuilder"))
    }

    @Test
    fun emptyValuesAreNotSentAsParams() {
        EventTrack.behaviour("TNGAPP.TEST.EMPTY", values = mapOf("kept" to "x", "dropped" to ""))

        val event = events().single { it.contains("seed=TNGAPP.TEST.EMPTY") }
        assertTrue(event, event.contains("kept=x"))
        assertEquals(event, false, event.contains("dropped"))
    }
}
