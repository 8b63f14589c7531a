package my.com.dorrevia.payment.tpa.payFail

import android.widget.TextView
import my.com.dorrevia.ewallet.clearRegistry
import gateway.GatewayServer
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeActivity
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PayFailBean
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An overseas (GN) payment that fails for want of balance: its failure page offers a reload, and
 * that button opens the add-money screen the funding plugin registers at the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class GnFailureReloadTest {

    companion object {
        private lateinit var gateway: GatewayServer

        /** As in AppStartTest: the start reaches the backend and fills the process-wide registry. */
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
    fun theReloadButtonOpensReload() {
        val app = RuntimeEnvironment.getApplication()
        GNFailureActivity.paymentFailure(app, PayFailBean().apply { errorEnum = PayFailBean.ErrorEnum.BALANCE })
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(GNFailureActivity::class.java, intent).setup().get()

        page.findViewById<TextView>(R.id.btn_left).performClick()

        assertEquals(AddMoneyHomeActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }
}
