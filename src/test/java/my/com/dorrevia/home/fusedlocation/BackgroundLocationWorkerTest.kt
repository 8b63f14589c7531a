package my.com.dorrevia.home.fusedlocation

import android.Manifest
import my.com.dorrevia.ewallet.clearRegistry
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import gateway.GatewayServer
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Background location report, the worker path: the home screen's initFusedLocation schedules
 * BackgroundLocationWorker on WorkManager, which HiltApp configures with WorkerManagerFactory; the
 * worker reports the kept fix to the gateway (op ap.mobileprod.intelligence.location.send).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class BackgroundLocationWorkerTest {

    companion object {
        private lateinit var gateway: GatewayServer

        /** As in CardListTest: the start (HiltApp) reaches a gateway and fills the registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            gateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
            clearRegistry()
        }
    }

    @Test
    fun theScheduledWorkerReportsTheKeptLocation() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // WorkManager runs work only in the app's main process, which a device names.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        // A fix from the location updates the home screen asks for.
        FusedLocationManager.saveLocation(Location("fused").apply { latitude = 3.139; longitude = 101.6869; time = 1_700_000_001_500L })

        FusedLocationManager.initFusedLocation(app)

        val end = System.currentTimeMillis() + 60_000
        while (gateway.store().reportedLocations().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("nothing reported", gateway.store().reportedLocations().isNotEmpty())
        val sent = gateway.store().reportedLocations()[0]
        assertEquals(101.6869, sent.getDoubleValue("lng"), 1e-9)
        assertEquals(1_700_000_001_500L, sent.getLongValue("timeStamp"))
    }
}
