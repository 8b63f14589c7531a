package my.com.dorrevia.funding.reload.softpin

import android.os.Looper
import my.com.dorrevia.ewallet.clearRegistry
import android.view.View
import java.time.Duration
import com.torlador.uikitsdk.view.TNGDInput
import gateway.FundingTopupOps
import gateway.GatewayServer
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.R
import android.widget.TextView
import my.com.dorrevia.funding.reload.softpin.view.FundSoftPinActivity
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.funding.reload.softpin.view.ReloadPinSuccessActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The reload-PIN page (FundSoftPinActivity, which ReloadNavigator.navigateToSoftPin opens): the PIN
 * entered is checked at the gateway, the admin fee page shows what it reloads, and continuing there
 * reloads it: the balance grows by it, less the fee, and the PIN's success page shows the amount with
 * the fee taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class ReloadPinScreenTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in FundAutoReloadScreenTest: the start (HiltApp) reaches a gateway and fills the registry. */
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
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aReloadPinAddsItsValueLessTheFee() {
        FundingTopupOps.of(backend.gateway.store()).addPin("ABCD1234", 3000)
        val screen = Robolectric.buildActivity(FundSoftPinActivity::class.java).setup().get()

        // Submit takes a PIN of eight letters and digits, and no other.
        val pin = screen.findViewById<TNGDInput>(R.id.text_input_layout_tng_pin)
        val submit = screen.findViewById<CommentBottomButton>(R.id.tngpin_submit)
        pin.setInputText("ABCD-123")
        assertFalse(submit.clickAble())
        pin.setInputText("ABCD1234")
        assertTrue(submit.clickAble())
        submit.performClick()
        backend.await("the admin fee page") {
            screen.supportFragmentManager.findFragmentByTag("reload_pin_admin_fee")?.view != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the page's button ignores taps in its first second
        screen.supportFragmentManager.findFragmentByTag("reload_pin_admin_fee")!!.requireView()
            .findViewById<View>(R.id.btn_continue).performClick()

        backend.await("the result page") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(12970, backend.user.balanceCents())
        // The PIN's success page: what reached the wallet, the fee taken and the PIN's value.
        val result = Robolectric.buildActivity(ReloadPinSuccessActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("29.70", result.findViewById<TextView>(R.id.tv_amount).text.toString())
        assertEquals(listOf("RM29.70", "RM0.30", "RM30.00"), listOf(R.id.tv_reloaded_amount, R.id.tv_admin_fee, R.id.tv_total_paid)
            .map { result.findViewById<TextView>(it).text.toString() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        result.findViewById<View>(R.id.tv_done).performClick()
        assertTrue(result.isFinishing)
    }
}
