/*
 * Turns fused locations into a location-result broadcast to the app's receiver, then checks what
 * the gateway recorded. Each test starts a gateway through UserTestSetup.
 * FusedLocationManager.grayScaleConfig is the only thing the two tests change: set, the batch
 * arrives as two reports; left null, nothing is reported.
 */
package my.com.dorrevia.ewallet.service

import android.content.Intent
import android.location.Location
import com.alibaba.fastjson.JSONObject
import com.google.android.gms.location.LocationResult
import gateway.GatewayServer
import my.com.dorrevia.ewallet.manager.fusedlocation.FusedLocationManager
import my.com.dorrevia.user.UserTestSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Background location report: a batch of fused locations reaches FusedLocationBroadcastReceiver
 * (registered in the manifest) and is sent to the gateway (op ap.mobileprod.intelligence.location.send).
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundLocationReportTest {

    private lateinit var gateway: GatewayServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
    }

    @After
    fun tearDown() {
        // grayScaleConfig is static and outlives the test. Clearing it keeps a config set in one
        // test from turning reporting on in the test that expects none.
        FusedLocationManager.grayScaleConfig = null
        UserTestSetup.stop(gateway)
    }

    private fun deliver(vararg locations: Location) {
        // setPackage keeps the broadcast inside this app. The result goes under the extra name
        // Play services uses for a LocationResult.
        app.sendBroadcast(Intent(FusedLocationBroadcastReceiver.ACTION_PROCESS_UPDATES).setPackage(app.packageName)
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(locations.toList())))
    }

    /**
     * time is in epoch milliseconds, as Location stores it.
     */
    private fun location(lat: Double, lng: Double, time: Long) =
        Location("fused").apply { latitude = lat; longitude = lng; this.time = time }

    @Test
    fun aBatchOfLocationsIsReportedWithTheTimeInSeconds() {
        // An empty JSONObject is enough to switch reporting on.
        FusedLocationManager.grayScaleConfig = JSONObject()

        // The first fix at 1_700_000_001_500 ms must be sent as 1_700_000_001 s: the 500 ms
        // remainder is dropped, as checked below.
        deliver(location(3.139, 101.6869, 1_700_000_001_500L), location(3.15, 101.7, 1_700_000_600_000L))

        // Reporting finishes on another thread, so this waits until both fixes are stored.
        UserTestSetup.awaitMain { gateway.store().reportedLocations().size == 2 }
        val first = gateway.store().reportedLocations()[0]
        assertEquals(3.139, first.getDoubleValue("lat"), 1e-9)
        assertEquals(1_700_000_001L, first.getLongValue("timeStamp"))
    }

    @Test
    fun withoutTheSwitchNothingIsSent() {
        deliver(location(3.139, 101.6869, 1_700_000_001_500L))

        // No event marks that nothing was sent. The sleep gives background work time to run, and
        // awaitMain with a condition already true just drains the main looper once.
        Thread.sleep(500)
        UserTestSetup.awaitMain { true }
        assertTrue(gateway.store().reportedLocations().isEmpty())
    }
}
