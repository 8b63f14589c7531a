/*
 * Drives the app against an in-process gateway to check what the payment success page does with
 * promotions. The companion starts the gateway once per class and seeds it with an enrolled
 * member, one reward and a merchant QR. paidSuccessPage logs in, publishes the banner switch, pays
 * on the merchant page and returns the success page. Both tests start from it, and logOut resets
 * the login state afterwards. Each test reads its points back from the gateway's store.
 */
package my.com.dorrevia.promo

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import gateway.PaymentOps
import gateway.PromotionOps
import gateway.Store
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.aliservice.verifier.product.eotp.EotpActivity
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.ComposeNodes.tap
import my.com.dorrevia.funding.ComposeNodes.withText
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.scanqr.view.ScanMerchantTransferActivity
import my.com.dorrevia.payment.tpa.ScanMerchantSuccessResultActivity
import my.com.dorrevia.promo.ui.i18n.PaymentSuccessPromoI18n
import my.com.dorrevia.user.UserTestSetup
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
 * The promotions after a payment: a loyalty member pays a merchant RM 12.50 on its pay page
 * and the success page (PaymentCommonPaySuccessActivity, an IAllPromoPage) shows, under the
 * post-payment promotion switch, the points the payment earned (one per whole ringgit) and the
 * reward they buy; redeemed from that banner, after the code the redemption emails the member, the
 * reward's points leave the member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class PaymentSuccessPromoTest {

    companion object {
        private lateinit var gateway: GatewayServer
        /**
         * Shared with the tests, which read the member's points and emailed code from the store
         * through this user.
         */
        private lateinit var user: Store.User

        /** As in PaymentTest: the start (HiltApp) reaches this gateway. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            gateway = GatewayServer.start(0)
            // The app's config center finds the gateway through this property, so it must be set
            // before any activity starts.
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
            user = gateway.store().addUser("60", "123456789", "123456", 50000).apply { email = "ali@example.com" }
            PromotionOps.member(gateway.store(), user).enrolled = true
            // The reward costs 10 points, the figure the banner shows and the redemption test
            // subtracts.
            PromotionOps.rewards(gateway.store()).add(PromotionOps.Reward("LR-1", "RM5 off coffee", 10, 30, 5))
            PaymentOps.newMerchantQr(gateway.store(), "M300", "Kedai Siti", "Kedai Siti Ampang", "00020101021126580014MY.DORREVIA.M300")
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
        }
    }

    private val i18n = PaymentSuccessPromoI18n()

    @After
    fun logOut() {
        // Resets the registry, the auto-login flag, the saved encrypted data and the memory cache,
        // so the next test logs in from scratch.
        clearRegistry()
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        TngdMemoryCache.clear()
    }

    /** Logged in with the promotion switch published, RM 12.50 paid on the merchant's pay page: its success page, once the reward shows. */
    private fun paidSuccessPage(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so code that checks connectivity sees
        // a connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        assertTrue("login", UserTestSetup.login("60", "123456789", "123456"))
        val configs = AliserviceOps.configs(gateway.store())
        // Starts at -1, which no reported version matches, so the loop always runs at least once.
        var held = -1L
        // Each pass publishes the switch again and refreshes. A failed refresh leaves held
        // unchanged, so the loop retries until the reported version matches the store's.
        while (held != configs.version()) { // as PaymentTest publishes, until the config center holds it
            configs.put("promo_post_payment_banner_switch", "ON")
            // Either callback releases the latch. The 15-second wait fails the test rather than
            // hanging.
            val done = CountDownLatch(1)
            AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
                override fun onConfigUpdateSuccess(version: Long) { held = version; done.countDown() }
                override fun onConfigUpdateFailed(namespace: String?, reason: String?) = done.countDown()
            })
            AMCSConfigCenter.refreshAMCSConfig()
            assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        }

        val pay = Robolectric.buildActivity(ScanMerchantTransferActivity::class.java, Intent(app, ScanMerchantTransferActivity::class.java)
            .putExtra("mid", "M300").putExtra("remarks", "Kedai Siti Ampang")).setup().get()
        pay.findViewById<TextView>(R.id.paymentScanMerchantTextInputEditText).text = "12.50"
        pay.findViewById<View>(R.id.paymentScanMerchantConfirmBtn).performClick()
        // Waits on the main looper until the pay page has started another activity, the success
        // page.
        UserTestSetup.awaitMain { shadowOf(pay).peekNextStartedActivity() != null }
        // nextStartedActivity takes that intent from the queue and builds the success page from
        // it.
        val page = Robolectric.buildActivity(ScanMerchantSuccessResultActivity::class.java, shadowOf(pay).nextStartedActivity).setup().get()
        // The reward's name appearing shows that the promotion reply has arrived.
        UserTestSetup.awaitMain { withText(page, "RM5 off coffee") != null }
        return page
    }

    @Test
    fun theSuccessPageShowsThePointsThePaymentEarnedAndTheRewardTheyBuy() {
        val page = paidSuccessPage()

        val points = page.findViewById<TextView>(R.id.tv_loyalty_points)
        // RM 12.50 earns one point per whole ringgit, so the expected text is built from "12".
        assertEquals(i18n.getLoyaltyPointsEarned("12"), points.text.toString())
        assertEquals(View.VISIBLE, points.visibility)
    }

    @Test
    // A phone's height: the success page shows the reward banner below its rows.
    @Config(qualifiers = "h800dp")
    fun theRewardRedeemedFromTheBannerTakesItsPointsFromTheMember() {
        val page = paidSuccessPage()
        // Read from the same store the gateway updates, so member.points reflects the redemption.
        val member = PromotionOps.member(gateway.store(), user)
        val before = member.points

        // The banner's entry reads the reward's 10-point cost followed by the localised points
        // label.
        tap(page, withText(page, "10 ${i18n.recommendVoucherPoints}")!!)
        UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }
        val code = Robolectric.buildActivity(EotpActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // Enters the code the gateway recorded as emailed, so the verification passes.
        code.findViewById<TextView>(my.com.dorrevia.common.R.id.et_eotp_code).text = member.emailedCode
        code.findViewById<View>(my.com.dorrevia.common.R.id.btn_eotp_confirm).performClick()

        // The redeem-success title on the original page marks the redemption's end, so the points
        // are settled before the check.
        UserTestSetup.awaitMain { withText(page, i18n.redeemSuccessfulTitle) != null }
        // Only the reward's 10 points leave the member.
        assertEquals(before - 10, member.points)
    }
}
