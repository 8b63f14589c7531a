package my.com.dorrevia.user

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import gateway.GatewayServer
import gateway.Store
import gateway.UserDeviceOps
import gateway.UserSecureTapOps
import java.time.Duration
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.verifier.product.eotp.EotpActivity
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.router.LinkDeviceMicroApp
import my.com.dorrevia.user.multilang.AbsTotpApprrovalI18n
import my.com.dorrevia.user.multilang.LinkDeviceI18n
import my.com.dorrevia.user.multilang.SecureTapApprovalI18n
import my.com.dorrevia.user.multilang.TotpPaymentApprovalI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.UserAbsTotpActivity
import my.com.dorrevia.user.view.UserLinkDeviceActivity
import my.com.dorrevia.user.view.UserLinkDeviceNowActivity
import my.com.dorrevia.user.view.UserLinkDevicePaymentErrorActivity
import my.com.dorrevia.user.view.UserPinResetActivity
import my.com.dorrevia.user.view.UserSecureTapApprovalActivity
import my.com.dorrevia.user.view.UserSecureTapAuthActivity
import my.com.dorrevia.user.view.UserTotpPaymentApprovalActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The Secure Tap pages of the started app (Hilt pages): the link-device page (route linkdevice)
 * links this phone through the emailed code and keeps the key it gives; on the linked
 * phone the Secure Tap page lists a request another device made and opens it on its
 * approval page, whose rows show it and whose approve button sends the decision signed with that
 * key; a payment under the forced challenge, shown with its merchant and total on the TOTP page, is
 * declined on its reject button. A link refused on the payment-failed page shows its
 * result, whose forgot PIN opens the PIN reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class UserSecureTapPagesTest {

    companion object {
        private lateinit var gateway: GatewayServer

        /** The start reaches the backend, so the stand-in gateway is up before it (as in UserLogoutTest). */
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

    /** Later classes begin logged out, with no PIN key or Secure Tap key of this gateway kept. */
    @After
    fun forget() {
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        SecureTapUtil.saveSecureTapSecretKey("")
        clearRegistry()
    }

    private fun signIn(phone: String): Store.User = gateway.store().addUser("60", phone, "123456", 0).also {
        it.email = "lim@example.com"
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        assertTrue(UserTestSetup.login("60", phone, "123456"))
    }

    /** Taps within a second of the last are dropped (ViewUtils.onThrottleClick). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** The link-device page as the route's setting screen opens it; its button, once it shows [label]. */
    private fun linkDevicePage(label: String): Pair<UserLinkDeviceActivity, TextView> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LinkDeviceMicroApp().launch(host, mutableListOf("dl", "linkdevice"), mutableMapOf("screen" to "SETTING"))
        val page = Robolectric.buildActivity(UserLinkDeviceActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val button = page.findViewById<TextView>(my.com.dorrevia.user.R.id.link_device_button)
        UserTestSetup.awaitMain { button.text == label }
        return page to button
    }

    /** The identity check [page]'s link opened: the code emailed to [user], confirmed. */
    private fun enterEmailedCode(page: Activity, user: Store.User) {
        UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(EotpActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(my.com.dorrevia.common.R.id.et_eotp_code)
            .setText(UserDeviceOps.lastEmailedCode(gateway.store(), user.userId))
        screen.findViewById<Button>(my.com.dorrevia.common.R.id.btn_eotp_confirm).performClick()
    }

    /** Signs [phone] in and links this phone on the link-device page with the emailed code. */
    private fun linkedUser(phone: String): Store.User = signIn(phone).also { user ->
        val (page, button) = linkDevicePage(LinkDeviceI18n().linkDeviceBtnNew)
        tap(button)
        enterEmailedCode(page, user)
        UserTestSetup.awaitMain { button.text == LinkDeviceI18n().linkDeviceBtnLinked }
    }

    @Test
    fun theLinkDevicePageLinksThisPhone() {
        linkedUser("123456781")

        assertTrue(SecureTapUtil.getSecureTapSecretKey().isNotEmpty())
        // Opened again, the page finds this phone linked.
        linkDevicePage(LinkDeviceI18n().linkDeviceBtnLinked)
    }

    /**
     * The home's link prompt (route linkdevice, screen POPUP) opens the landing page, whose "link
     * now" links this phone: the result page shows it, keeps the key and closes on OK, and the
     * phone then approves a request on its approval page.
     */
    @Test
    fun aPhoneLinkedFromTheLandingPageShowsItsResultAndApproves() {
        val user = signIn("123456784")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LinkDeviceMicroApp().launch(host, mutableListOf("dl", "linkdevice"), mutableMapOf("screen" to "POPUP"))
        val landing = Robolectric.buildActivity(UserLinkDeviceNowActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // With the hint's picture in, "link now" is on the page at its height (the picture pushed it below).
        UserTestSetup.awaitMain { landing.findViewById<ImageView>(my.com.dorrevia.user.R.id.hint_img).drawable != null }
        shadowOf(Looper.getMainLooper()).idle()
        val linkNow = landing.findViewById<View>(my.com.dorrevia.user.R.id.link_device_button)
        assertTrue(linkNow.height > 0 && IntArray(2).also(linkNow::getLocationOnScreen)[1] + linkNow.height <= landing.window.decorView.height)
        tap(linkNow)
        enterEmailedCode(landing, user)
        fun result() = (landing.supportFragmentManager.findFragmentByTag("LinkDeviceResultFragment") as? DialogFragment)?.view
        UserTestSetup.awaitMain { result() != null }
        assertEquals(LinkDeviceI18n().linkDeviceSuccess, result()!!.findViewById<TextView>(R.id.title_text_view).text.toString())
        tap(result()!!.findViewById(R.id.positive_button))
        assertTrue(landing.isFinishing)

        val mfaReqId = UserSecureTapOps.ask(gateway.store(), user, mapOf("txnType" to "LOGIN", "receiverName" to "Pixel 9"))
        val (approval, _) = open(UserSecureTapApprovalActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserSecureTapApprovalActivity::class.java).putExtra("mfaReqId", mfaReqId))
        tap(approval.findViewById(my.com.dorrevia.user.R.id.positive_button))
        UserTestSetup.awaitMain { UserSecureTapOps.status(gateway.store(), mfaReqId) != "PENDING" }
        assertEquals("AUTHORIZED", UserSecureTapOps.status(gateway.store(), mfaReqId))
    }

    /**
     * The payment-failed page (route linkdevice, screen PAYMENT) of an account with no email: its
     * link can't be verified, so the result page shows the failure, and its forgot PIN link opens
     * the PIN reset.
     */
    @Test
    fun aLinkRefusedOnThePaymentFailedPageShowsItsResultAndForgotPinOpensThePinReset() {
        signIn("123456785").email = ""
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LinkDeviceMicroApp().launch(host, mutableListOf("dl", "linkdevice"), mutableMapOf("screen" to "PAYMENT"))
        val page = Robolectric.buildActivity(UserLinkDevicePaymentErrorActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        tap(page.findViewById(R.id.positive_button))
        fun result() = (page.supportFragmentManager.findFragmentByTag("LinkDeviceResultFragment") as? DialogFragment)?.view
        UserTestSetup.awaitMain { result() != null }
        assertEquals(LinkDeviceI18n().linkDeviceFailed, result()!!.findViewById<TextView>(R.id.title_text_view).text.toString())

        val forgotPin = result()!!.findViewById<TextView>(my.com.dorrevia.user.R.id.hint_cta_text)
        (forgotPin.text as Spanned).getSpans(0, forgotPin.text.length, ClickableSpan::class.java).single().onClick(forgotPin)
        UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(UserPinResetActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    /** Opens [page] from [intent]; once the request's detail shows, the page and the contents of its laid-out rows. */
    private fun <T : UserAbsTotpActivity> open(page: Class<T>, intent: Intent): Pair<T, List<String>> {
        val screen = Robolectric.buildActivity(page, intent).setup().get()
        val rows = screen.findViewById<RecyclerView>(my.com.dorrevia.user.R.id.rv_pay_detail)
        UserTestSetup.awaitMain { (rows.adapter?.itemCount ?: 0) > 0 }
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        return screen to (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(my.com.dorrevia.user.R.id.ftv_content).text.toString()
        }
    }

    /** The page's header, check-the-details alert and buttons read as [i18n] words them. */
    private fun assertLabels(page: Activity, i18n: AbsTotpApprrovalI18n, header: String, approve: String, reject: String) {
        assertEquals(listOf(header, i18n.approvalBewareTitle, i18n.approvalBewareContent, approve, reject),
            listOf(R.id.title_text_view, R.id.tv_alert_title, R.id.tv_alert_content, R.id.positive_button, R.id.negative_button)
                .map { page.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aRequestOnTheSecureTapPageIsApprovedOnItsPage() {
        val user = linkedUser("123456782")
        val mfaReqId = UserSecureTapOps.ask(gateway.store(), user, mapOf("txnType" to "LOGIN", "receiverName" to "Pixel 9"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserRouter.navigateToSecureTapAuth(host)
        val list = Robolectric.buildActivity(UserSecureTapAuthActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rows = list.findViewById<RecyclerView>(my.com.dorrevia.user.R.id.authentication_recycler_view)
        UserTestSetup.awaitMain { (rows.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, rows.adapter!!.itemCount)

        // The row's tap, as the list binds it.
        @Suppress("UNCHECKED_CAST") val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        tap(adapter.createViewHolder(rows, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView)
        val toApproval = shadowOf(list).nextStartedActivity
        assertEquals(UserSecureTapApprovalActivity::class.java.name, toApproval.component!!.className)
        val (approval, shown) = open(UserSecureTapApprovalActivity::class.java, toApproval)
        // The request's type as the page's i18n words it.
        assertTrue(shown.toString(), shown.containsAll(listOf(SecureTapApprovalI18n().getTxnTypeDesc("LOGIN"), "Pixel 9")))
        // The request's time as the list shows it (ReqItem), not the epoch milliseconds it is sent in.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}:\\d{2}")) })
        SecureTapApprovalI18n().run { assertLabels(approval, this, header, transBtnPositive, transBtnNegative) }
        tap(approval.findViewById(my.com.dorrevia.user.R.id.positive_button))

        UserTestSetup.awaitMain { UserSecureTapOps.status(gateway.store(), mfaReqId) != "PENDING" }
        assertEquals("AUTHORIZED", UserSecureTapOps.status(gateway.store(), mfaReqId))
    }

    @Test
    fun theTotpPaymentPageDeclinesThePayment() {
        val user = linkedUser("123456783")
        val mfaReqId = UserSecureTapOps.ask(gateway.store(), user, mapOf("txnType" to "PAYMENT",
            "receiverName" to "Kedai Kopi Ah Seng", "payAmount" to """{"currency":"RM","amount":"12.50"}"""))

        val (payment, shown) = open(UserTotpPaymentApprovalActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserTotpPaymentApprovalActivity::class.java).putExtra("mfaReqId", mfaReqId))
        assertEquals(listOf("Kedai Kopi Ah Seng"), shown)
        // The total it pays.
        assertEquals("RM12.50", payment.findViewById<TextView>(my.com.dorrevia.user.R.id.ftv_total_amount).text.toString())
        TotpPaymentApprovalI18n().run { assertLabels(payment, this, header, transBtnPositive, transBtnNegative) }
        tap(payment.findViewById(my.com.dorrevia.user.R.id.negative_button))

        UserTestSetup.awaitMain { UserSecureTapOps.status(gateway.store(), mfaReqId) != "PENDING" }
        assertEquals("REJECTED", UserSecureTapOps.status(gateway.store(), mfaReqId))
    }
}
