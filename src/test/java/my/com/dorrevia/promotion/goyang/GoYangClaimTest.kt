package my.com.dorrevia.promotion.goyang

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import gateway.GatewayServer
import gateway.PromotionOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.promotion.R
import my.com.dorrevia.promotion.goyang.ui.GoYangResultI18n
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * GO Yang shake-to-win: the shake page sends the phone's fix; standing inside a campaign's
 * circle wins its cashback once (booked on the balance), shown on the result page; a second shake
 * there finds nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class GoYangClaimTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in AppStartTest: the start (HiltApp) reaches a gateway and fills the process-wide registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
        PromotionOps.campaigns(backend.gateway.store())
            .add(PromotionOps.Campaign.cashback("GY1", 3.1390, 101.6869, 300.0, 500))
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Lottie plays only on a visible window, and Robolectric marks its windows visible only when asked.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.areWindowsMarkedVisible")
        backend.close()
        clearRegistry()
    }

    /**
     * The shake page with the phone's fix inside the circle, until its result page shows: the claim
     * in, the success animation played to its end.
     */
    private fun shake(): GoYangMainActivity {
        val opened = Robolectric.buildActivity(GoYangMainActivity::class.java)
        listOf(backend.app, opened.get()).forEach { context ->
            val locations = context.getSystemService(LocationManager::class.java)
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 3.1391; longitude = 101.6870; time = System.currentTimeMillis()
            })
        }
        val page = opened.setup().get()
        backend.await("the result page") { page.findViewById<View>(R.id.shake_rewards) != null }
        return page
    }

    @Test
    fun aShakeInsideTheCircleWinsItsCashbackOnce() {
        val won = shake()
        assertEquals(View.VISIBLE, won.findViewById<View>(R.id.shake_rewards).visibility)
        assertEquals("RM 5.00", won.findViewById<TextView>(R.id.rewards_cash_title).text.toString())
        assertEquals(10500, backend.user.balanceCents())

        val again = shake()
        assertEquals(View.GONE, again.findViewById<View>(R.id.shake_rewards).visibility)
        assertEquals(GoYangResultI18n().notFoundTitle(), again.findViewById<TextView>(R.id.not_found_title).text.toString())
        assertEquals(10500, backend.user.balanceCents())
    }
}
