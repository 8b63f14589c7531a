package my.com.dorrevia.funding.transfer

import my.com.dorrevia.ewallet.clearRegistry
import android.widget.Button
import android.widget.EditText
import gateway.GatewayServer
import gateway.TransferOps
import my.com.dorrevia.common.aliservice.verifier.product.eotp.EotpActivity
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.R
import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import my.com.dorrevia.common.h5.bridge.utils.TngBridgeApiContext
import my.com.dorrevia.funding.bridge.EVENT_TNGD_SEND_VOUCHER
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.funding.bridge.SEND_VOUCHER
import my.com.dorrevia.funding.bridge.SendVoucher
import my.com.dorrevia.funding.transfer.fragment.SEND_VOUCHER_SUCCESS_FRAGMENT_ARGS
import my.com.dorrevia.funding.transfer.fragment.SendVoucherFragment
import my.com.dorrevia.funding.transfer.fragment.SendVoucherImageRiskDialog
import androidx.fragment.app.Fragment
import my.com.dorrevia.funding.transfer.model.PayeeInfo
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfer.fragment.SendVoucherSuccessFragment
import my.com.dorrevia.funding.transfer.fragment.SendVoucherSuccessFragmentArgs
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Sending a voucher to a friend: the voucher page's tngdSendVoucher call opens SyncContactActivity;
 * there a friend confirmed on the contact
 * page (the screen's ISelectContactView answer) opens the send page; it asks the gateway for the send,
 * the sender passes the email-code verification, and the voucher goes over, which opens the success
 * page with the friend's name. A send the gateway's risk check refuses shows the risk result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class SendVoucherTest {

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
        // The start registered the user part's storages; the backend's signed-in user takes their place.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    @Test
    fun theVoucherGoesToTheFriendOnceTheEmailCodeIsEntered() {
        val friend = backend.gateway.store().addUser("60", "187654321", "654321", 0).apply { name = "Aina" }
        val host = openSendPage(friend)
        host.findViewById<android.view.View>(R.id.textview_send).performClick()
        backend.await("the email code screen") { shadowOf(host).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(EotpActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(my.com.dorrevia.common.R.id.et_eotp_code)
            .setText(TransferOps.lastVoucherCode(backend.gateway.store(), backend.user.userId))
        screen.findViewById<Button>(my.com.dorrevia.common.R.id.btn_eotp_confirm).performClick()

        backend.await("the success page") {
            host.supportFragmentManager.findFragmentById(host.binding.navHostFragment.id) is SendVoucherSuccessFragment
        }
        val success = host.supportFragmentManager.findFragmentById(host.binding.navHostFragment.id)!!
        @Suppress("DEPRECATION")
        assertEquals("Aina", (success.requireArguments()[SEND_VOUCHER_SUCCESS_FRAGMENT_ARGS] as SendVoucherSuccessFragmentArgs).receiverName)
    }

    @Test
    fun aSendTheRiskCheckRefusesShowsTheRiskResult() {
        val friend = backend.gateway.store().addUser("60", "187654321", "654321", 0).apply { name = "Aina" }
        // The gateway's risk check refuses a gift from an account whose identity is not verified.
        backend.user.ekyc = false
        val host = openSendPage(friend)
        host.findViewById<android.view.View>(R.id.textview_send).performClick()
        val page = host.supportFragmentManager.findFragmentById(host.binding.navHostFragment.id)!!
        backend.await("the risk result") { page.childFragmentManager.fragments.any { it is SendVoucherImageRiskDialog } }
        assertTrue(host.findViewById<android.view.View>(R.id.textview_send).isEnabled)
    }

    /** The voucher page's send to [friend], up to the drawn send page (SendVoucherFragment) in SyncContactActivity. */
    private fun openSendPage(friend: gateway.Store.User): SyncContactActivity {
        // The voucher page asks the funding plugin's tngdSendVoucher bridge to send its voucher.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(PelnevanManager.callBridge(EVENT_TNGD_SEND_VOUCHER, TngBridgeApiContext(), JSONObject()
            .fluentPut("description", "RM5 off").fluentPut("voucherNumber", 1).fluentPut("activityId", "ACT-1")
            .fluentPut("transferCertId", "CERT-1")
            .fluentPut("awardContent", JSONObject().fluentPut("amount", "5").fluentPut("unit", "RM")), object : BridgeCallback {
                override fun sendJSONResponse(data: JSONObject) = throw AssertionError("no answer on success")
                override fun sendJSONResponse(data: JSONObject, keepAlive: Boolean) = throw AssertionError("no answer on success")
                override fun sendBridgeResponse(response: BridgeResponse) = throw AssertionError(response.get().toString())
            }))
        val opened = shadowOf(page).nextStartedActivity
        assertEquals("CERT-1", opened.getParcelableExtra(SEND_VOUCHER, SendVoucher::class.java)?.transferCertId)
        val controller = Robolectric.buildActivity(SyncContactActivity::class.java, opened).create()
        val host = controller.get()
        host.supportFragmentManager.executePendingTransactions()
        // The contact page (TransferWalletFragment) confirms the friend its user enquiry found; the page
        // itself is not drawn here, as its RefreshLoading takes its text colour from a hidden string.
        host.onConfirmSelect(Fragment(), ReceiverInfo().apply {
            transferType = ReceiverInfo.TYPE_WALLET_TRANSFER
            tnguserId = friend.userId
            payeeInfo = PayeeInfo().apply { userId = friend.userId; userName = friend.name; mobileNo = friend.loginId() }
        })
        host.supportFragmentManager.executePendingTransactions()
        controller.start().postCreate(null).resume().visible()
        assertTrue(host.supportFragmentManager.findFragmentById(host.binding.navHostFragment.id) is SendVoucherFragment)

        return host
    }
}
