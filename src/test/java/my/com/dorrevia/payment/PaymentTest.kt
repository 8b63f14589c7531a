package my.com.dorrevia.payment

import android.Manifest
import app.urls.CdpActionType
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.ewallet.clearRegistry
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.app.Dialog
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.payment.api.IMerchantPaymentNavigator
import my.com.dorrevia.payment.api.bean.PaymentScenario
import my.com.dorrevia.payment.api.bean.PreClaimInfoRequest
import org.robolectric.shadows.ShadowDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import gateway.GatewayServer
import gateway.Call
import gateway.PaymentOps
import com.alipay.iap.android.f2fpay.common.F2FPayExecutors
import my.com.dorrevia.payment.api.IF2FPayClientProcessor
import my.com.dorrevia.payment.api.tpa.f2f.F2FOpenEnvUtils
import my.com.dorrevia.payment.tpa.f2f.F2FPayExecutor
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.mlkit.barcodedetection.BarcodeField
import my.com.dorrevia.common.mlkit.camera.WorkflowModel
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.router.HomePageConsolidatedScanMicroApp
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.ewallet.ui.home.SGUserErrorPageActivity
import my.com.dorrevia.payment.api.IBlueTapNavigator
import my.com.dorrevia.payment.api.IPaymentNavigator
import my.com.dorrevia.payment.api.IScanNavigator
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.view.F2FPayCompositePaymentCodeView
import my.com.dorrevia.payment.consolidated.ConsolidatePayI18n
import my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragment
import my.com.dorrevia.payment.consolidated.HomeConsolidateBottomSheet
import my.com.dorrevia.payment.consolidated.HomeConsolidatePayMenuI18n
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanFragment
import my.com.dorrevia.payment.duitnow.cb.activity.ScanDynamicQrActivityDuitnowCb
import my.com.dorrevia.payment.duitnow.cb.activity.ScanMerchantTransferDuitnowCbActivity
import my.com.dorrevia.payment.duitnow.cb.i18n.DncbDynamicI18n
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitnowInputAmountActivity
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.os.Looper
import java.time.Duration
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateReceiveViewModel
import my.com.dorrevia.payment.extendqr.ExtentBrowserActivity
import my.com.dorrevia.payment.extendqr.ScanCopyContentActivity
import my.com.dorrevia.payment.scan.mlkit.ScanningActivity
import my.com.dorrevia.payment.scanqr.i18n.ScanMerchantTransferI18n
import my.com.dorrevia.payment.scanqr.view.ScanDynamicQrActivity
import my.com.dorrevia.payment.scanqr.view.ScanMerchantTransferActivity
import my.com.dorrevia.payment.scanqr.viewmodel.SmeCashierViewModel
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.model.CashierAttribute
import my.com.dorrevia.payment.tpa.ScanMerchantSuccessResultActivity
import my.com.dorrevia.payment.tpa.TpaPPUSuccessActivity
import my.com.dorrevia.payment.tpa.payFail.TpaPPuFailureActivity
import my.com.dorrevia.payment.tpa.payFail.ScanMerchantFailureResultActivity
import my.com.dorrevia.payment.tpa.payFail.ScanMerchantPendingResultActivity
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.common.aliservice.storage.PreferencesTngdCacheSimpleData
import my.com.dorrevia.funding.ComposeNodes
import my.com.dorrevia.funding.transfer.FundReceiveI18n
import my.com.dorrevia.payment.wear.ui.PaymentWearErrorFragment
import my.com.dorrevia.payment.wear.ui.PaymentWearListActivity
import my.com.dorrevia.payment.wear.ui.PaymentWearAuthActivity
import my.com.dorrevia.payment.wear.ui.PaymentWearBindingActivity
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceBindingInfo
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearVerifyInfo
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModle
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModel
import my.com.dorrevia.common.model.CommonState
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import my.com.dorrevia.payment.wear.ui.PaymentWearUnbindActivity
import my.com.dorrevia.payment.wear.ui.PaymentWearUnbindSuccessActivity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import java.lang.reflect.Proxy
import my.com.dorrevia.payment.bridge.BScanCBridge
import my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentActivity
import my.com.dorrevia.payment.tpa.old.TpaPaymentActivity
import my.com.dorrevia.payment.tpa.old.TpaPaymentVerifyActivity
import my.com.dorrevia.payment.gn.VerifyPinPresenter
import my.com.dorrevia.payment.gn.GNTpaPaymentSucceedActivity
import my.com.dorrevia.payment.gn.GnTpaPaymentVerifyActivity
import my.com.dorrevia.payment.api.bean.PaymentSuccessBean
import my.com.dorrevia.payment.qrlogin.result.LoginSuccessDialog
import my.com.dorrevia.common.aliservice.verifier.product.eotp.EotpActivity
import gateway.UserDeviceOps
import org.robolectric.android.controller.ActivityController
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.user.UserForgotPinTest
import my.com.dorrevia.user.UserTestSetup
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * Payments from the payment plugin's navigators, after a login. Scanning: the
 * scanner hands what its camera read to the gateway's decode; a merchant's sticker opens that
 * merchant's pay page, a friend's receive code the DuitNow transfer page for them (after the
 * e-KYC check; one they made with an amount brings it), a link the page that opens it in the phone's browser, and a code that is no
 * payment code opens the page that shows its text to copy. On a merchant's pay page the typed amount goes through the SME cashier and the
 * user's balance pays it; an amount the balance can't cover opens the failure page that offers a reload.
 * A merchant's dynamic code opens its page with the code's amount, which Pay has the balance pay.
 * The scan/pay/receive hub opened on its receive page shows the user's receive code.
 * Pay code: the route's pay entry checks with the gateway that pay code is open, opens the
 * hub on its pay page, and the code shown there names the user to a merchant who scans it, whose
 * charge opens the success page; a closed pay code is switched on with the user's PIN first.
 * TPA checkout: a mini app's tngdShowBScanC, once the phone permission is granted, checks
 * pay code open and opens the TPA page; a merchant's charge on its code opens the success page.
 * The localqrpay route does the same with the consolidated payment page; a charge left pending
 * goes to the cashier by its trade number, which asks for the user's PIN and pays with its token
 * (on the hub's pay page too; one the balance can't cover opens the failure page; a wrong PIN
 * leaves it unpaid for a retry), and a charge the
 * balance can't pay opens the failure page.
 * Overseas payment: an overseas merchant's charge on the hub's pay code, in its own currency,
 * waits for the user: after the CDD check the rate sheet shows it, goes on by itself, and the GN
 * cashier pays the ringgit from the balance; the GN success page opens (one needing the PIN opens
 * the GN PIN page, whose right PIN has the GN cashier pay it).
 * Wearables: a watch scanned from the watch list is linked (check-open, switch-on, init, verify)
 * and listed; a watch unlinked from its settings page (after the confirmation) opens the success
 * page and is gone at the gateway.
 * BlueTap: a merchant's tag tapped while the app runs opens the hub's BlueTap page, which
 * has the tag's link decoded and opens the merchant's pay page.
 * DuitNow cross-border QR: a foreign merchant's QR scanned opens its page, where the amount
 * typed in the QR's currency shows what it comes to in ringgit at the rate the decode quoted; a
 * user whose due diligence details are not in is sent to their form instead, and a Singaporean to
 * the page that says the payment is not for them; a dynamic one's page shows its amount in both
 * currencies and Pay has the balance pay the ringgit.
 * Merchant money packets: the success page of a payment that brought one offers it sealed,
 * and opening it pays its amount into the balance.
 * QR login: a portal's login code scanned passes the risk check (the code it emails) and
 * approves that login.
 * Loyalty: the scanner offers a user who is no loyalty member to join, opening the programme's page.
 * The merchant pages' outcomes open the merchant result pages with the packet claim (a failed or
 * pending one still offers its packet); a call the gateway's flow control turns away opens the
 * limit page (merchant and dynamic pages, pay codes, the hub). The hub opens the gallery for its
 * scan page and hands it the picture; its receive page's banner opens the DuitNow ID sheet (whose
 * ID it is), its title's menu button the pay page's menu, whose suspend switches pay code off at the
 * gateway (a charge on the code shown is refused, and Pay asks to switch on again) and closes the hub. The
 * TPA page shows its title, and its menu suspends pay code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class PaymentTest {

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
        }
    }

    private lateinit var host: Activity

    /** The pay-code pages a test opened; closed after it, so they leave the app's event bus. */
    private val payPages = mutableListOf<ActivityController<out Activity>>()

    /**
     * Each test's application runs the start again, which registers every plugin's services anew;
     * the login's session stays in the process-wide memory cache (as UserTestSetup.stop clears it).
     */
    @After
    fun logOut() {
        payPages.forEach { it.pause().stop().destroy() }
        payPages.clear()
        clearRegistry()
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        TngdMemoryCache.clear()
    }

    @Before
    fun logIn() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AblEncryptHelper.saveEncryptData("", "")
        if (gateway.store().findUser("60", "123456789") == null) {
            gateway.store().addUser("60", "123456789", "123456", 50000).name = "Lim Wei Ling" // enough for every payment of the class, in any order
        }
        assertTrue("login", UserTestSetup.login("60", "123456789", "123456"))
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Opens the scanner as the scan entries do and hands it [code] as its camera's detector does
     * (the scanner is started, not resumed: resuming starts the ML Kit camera pipeline, which has
     * no camera here); the scanner.
     */
    private fun scanner(code: String): ActivityController<ScanningActivity> {
        provider(IScanNavigator::class.java).startActivity(host, null, false)
        val scanner = Robolectric.buildActivity(ScanningActivity::class.java, shadowOf(host).nextStartedActivity).create().start()
        ViewModelProvider(scanner.get())[WorkflowModel::class.java].detectedBarcode.value = BarcodeField("", code, code)
        return scanner
    }

    /** The page the scanner opens for [code]. */
    private fun scan(code: String): Intent {
        val scanner = scanner(code).get()
        UserTestSetup.awaitMain { shadowOf(scanner).peekNextStartedActivity() != null }
        return shadowOf(scanner).nextStartedActivity
    }

    /** Publishes remote configs and waits until the app's config center holds them. */
    private fun publishConfigs(vararg entries: Pair<String, Any>) {
        val configs = AliserviceOps.configs(gateway.store())
        var held: Long
        do {
            entries.forEach { (key, value) -> configs.put(key, value) }
            val done = CountDownLatch(1)
            held = -1L
            AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
                override fun onConfigUpdateSuccess(version: Long) {
                    held = version
                    done.countDown()
                }

                override fun onConfigUpdateFailed(namespace: String?, reason: String?) = done.countDown()
            })
            AMCSConfigCenter.refreshAMCSConfig()
            assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        } while (held != configs.version())
    }

    private fun shownDialog(viewId: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(viewId) != null }

    @Test
    fun aScannedPortalCodeApprovesThePortalsLogin() {
        publishConfigs("website_qrl_switch" to "ON")
        val user = gateway.store().findUser("60", "123456789")!!
        user.email = "ali@example.com" // where the risk check sends its code
        val login = PaymentOps.newQrLogin(gateway.store(), 60)

        val scanner = scanner(login.qrlId)
        var code: ActivityController<EotpActivity>? = null
        try {
            // The risk check asks for the code it emailed.
            UserTestSetup.awaitMain { shadowOf(scanner.get()).peekNextStartedActivity() != null }
            code = Robolectric.buildActivity(EotpActivity::class.java, shadowOf(scanner.get()).nextStartedActivity).setup()
            code.get().findViewById<TextView>(my.com.dorrevia.common.R.id.et_eotp_code).text =
                UserDeviceOps.lastEmailedCode(gateway.store(), user.userId)
            code.get().findViewById<android.view.View>(my.com.dorrevia.common.R.id.btn_eotp_confirm).performClick()

            UserTestSetup.awaitMain { scanner.get().supportFragmentManager.fragments.any { it is LoginSuccessDialog } }
            assertEquals(user.userId, login.approvedBy)
        } finally {
            code?.pause()?.stop()?.destroy()
            scanner.stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theScannerOffersANonMemberToJoinTheLoyaltyProgramme() {
        // Membership is read from the cached loyalty points (none: not a member) under this switch.
        publishConfigs("loyalty_cb_homepage_enhance_contingency" to "ON")
        try {
            provider(IScanNavigator::class.java).startActivity(host, null, false)
            val scanner = Robolectric.buildActivity(ScanningActivity::class.java, shadowOf(host).nextStartedActivity).create().start().get()
            val banner = scanner.findViewById<android.view.View>(R.id.loyalty_enroll_banner)
            assertEquals(android.view.View.VISIBLE, banner.visibility)

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes no tap in the clock's first second
            banner.findViewById<android.view.View>(my.com.dorrevia.common.R.id.btn_join_now).performClick()
            assertEquals(ClientHelper.tngBuildConfig.webBaseUrl + "s/loyalty/index.html", PelnevanManager.getOpenPages().last())
            assertEquals(android.view.View.GONE, banner.visibility)
        } finally {
            publishConfigs("loyalty_cb_homepage_enhance_contingency" to "OFF")
        }
    }

    @Test
    fun aPaymentsMoneyPacketIsOpenedIntoTheBalance() {
        publishConfigs("merchant_money_packet" to JSONObject().fluentPut("switch", "ON"),
            "merchant_money_packet_config" to JSONObject().fluentPut("mmp_initial_wait_time", "0"))
        val user = gateway.store().findUser("60", "123456789")!!
        PaymentOps.newMoneyPacket(gateway.store(), "T-88", "M400", "Kedai Ah Seng", user, 388, "Thank you!")
        val before = user.balanceCents()

        provider(IMerchantPaymentNavigator::class.java).startScanMerchantSuccessResultActivity(host,
            PaySuccess().apply { merchantName = "Kedai Ah Seng" }, PaymentScenario.TNGD_SME,
            PreClaimInfoRequest("T-88", "M400", "tng"))
        Robolectric.buildActivity(ScanMerchantSuccessResultActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        UserTestSetup.awaitMain { shownDialog(R.id.btn_open_now) != null }
        val sealed = shownDialog(R.id.btn_open_now)!!
        assertEquals("Kedai Ah Seng", sealed.findViewById<TextView>(R.id.tv_sender_name).text.toString())
        sealed.findViewById<android.view.View>(R.id.btn_open_now).performClick()

        UserTestSetup.awaitMain { shownDialog(R.id.btn_view_details) != null }
        assertEquals("Thank you!", shownDialog(R.id.btn_view_details)!!.findViewById<TextView>(R.id.tv_best_wish).text.toString())
        assertEquals(before + 388, user.balanceCents())
    }

    @Test
    fun aTappedBlueTapTagOpensTheMerchantsPayPage() {
        publishConfigs("blue_tap_switch" to "ON")
        PaymentOps.newMerchantQr(gateway.store(), "M500", "Kedai Muthu", "Kedai Muthu Brickfields", "00020101021126580014MY.DORREVIA.M500")
        PaymentOps.newBlueTapTag(gateway.store(), "https://tap.dorrevia.example/t/K500", "00020101021126580014MY.DORREVIA.M500")

        // The tag's intent reaches the launcher while the app is open (the host screen).
        val tag = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
            arrayOf(NdefMessage(NdefRecord.createUri("https://tap.dorrevia.example/t/K500"))))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tag).setup().get()
        UserTestSetup.awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        val opened = shadowOf(splash).nextStartedActivity
        assertEquals(HomeConsolidatedScanActivity::class.java.name, opened.component?.className)
        val hub = Robolectric.buildActivity(HomeConsolidatedScanActivity::class.java, opened).setup().get()

        val started = mutableListOf<Intent>()
        UserTestSetup.awaitMain {
            generateSequence { shadowOf(hub).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == ScanMerchantTransferActivity::class.java.name }
        }
        val page = started.first { it.component?.className == ScanMerchantTransferActivity::class.java.name }
        assertEquals("M500", page.getStringExtra("mid"))
        publishConfigs("blue_tap_switch" to "OFF") // the hub of the other tests shows the pay page itself
    }

    @Test
    fun aScannedCrossBorderQrsPagePaysTheTypedAmountInRinggit() {
        publishConfigs("duitnow_crossborder_config" to JSONObject().fluentPut("duitnow_crossborder_static", "ON"))
        PaymentOps.newCrossBorderQr(gateway.store(), "00020101021126580014SG.PAYNOW.SG88", "SG88", "Hawker 88",
            "Singapore", "SGD", "3.4567", 600)
        val user = gateway.store().findUser("60", "123456789")!!
        user.occupationType = "Engineer" // the page opens for a user whose due diligence details are in
        user.natureOfBusiness = "Information technology"
        try {
            // The scanner has the code decoded and, past the e-KYC and due diligence checks, opens its page.
            val intent = scan("00020101021126580014SG.PAYNOW.SG88")
            assertEquals(ScanMerchantTransferDuitnowCbActivity::class.java.name, intent.component?.className)
            assertEquals("DNW_QR_CB", intent.getStringExtra("biz_type"))
            val page = Robolectric.buildActivity(ScanMerchantTransferDuitnowCbActivity::class.java, intent).setup().get()
            assertEquals("Hawker 88", page.findViewById<TextView>(R.id.ftv_merchant_name_value).text.toString())

            page.findViewById<CustomEditText>(R.id.edtDuitnowCbForeignAmmount).editText.setText("12.50")
            val total = page.findViewById<TextView>(R.id.ftv_duitnow_cb_total_amount_text)
            val end = System.currentTimeMillis() + 20_000
            while (total.text.toString() != "RM 43.21" && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // past the typing pause
                Thread.sleep(10)
            }
            assertEquals("RM 43.21", total.text.toString())
            // The below-minimum and failed-conversion messages are in their rows, which show only
            // under the minimum or when the conversion fails; the rate shows with the amount.
            val belowMin = page.findViewById<TextView>(R.id.ftv_duitnow_cb_below_min_amount)
            assertEquals(DncbDynamicI18n.minAmountText, belowMin.text.toString())
            assertFalse(belowMin.isShown)
            assertFalse(page.findViewById<TextView>(R.id.ftv_conversion_fail).isShown)
            assertTrue(page.findViewById<TextView>(R.id.ftv_currency_conversion_rate_display).isShown)

            // Confirm pays the ringgit amount to the QR's merchant through the DuitNow cashier.
            val before = user.balanceCents()
            page.findViewById<android.view.View>(R.id.btn_conversion_confirm).performClick()
            UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }
            val result = shadowOf(page).nextStartedActivity
            assertEquals(TpaPPUSuccessActivity::class.java.name, result.component?.className)
            assertEquals("Hawker 88", result.getParcelableExtra<PaySuccess>("Success_Parcelize")?.merchantName)
            assertEquals(before - 4321, user.balanceCents())
        } finally {
            user.occupationType = ""
            user.natureOfBusiness = ""
            SecurityStoreProvider().putStringMap(hashMapOf("occupationType" to "", "businessType" to ""))
        }
    }

    @Test
    fun aScannedDynamicCrossBorderQrsPagePaysItsAmountInRinggit() {
        publishConfigs("duitnow_crossborder_config" to JSONObject().fluentPut("duitnow_crossborder_dynamic", "ON"))
        PaymentOps.newDynamicCrossBorderQr(gateway.store(), "00020101021226580014SG.PAYNOW.SG91", "SG91", "Hawker 91",
            "Singapore", "SGD", "3.4567", 600, 1250)
        val user = gateway.store().findUser("60", "123456789")!!
        user.occupationType = "Engineer" // the page opens for a user whose due diligence details are in
        user.natureOfBusiness = "Information technology"
        try {
            val intent = scan("00020101021226580014SG.PAYNOW.SG91")
            assertEquals(ScanDynamicQrActivityDuitnowCb::class.java.name, intent.component?.className)
            assertEquals("DNW_QR_DYNAMIC_CB", intent.getStringExtra("biz_type"))
            val page = Robolectric.buildActivity(ScanDynamicQrActivityDuitnowCb::class.java, intent).setup().get()
            assertEquals("Hawker 91", page.findViewById<TextView>(R.id.payment_tv_merchant_value).text.toString())
            assertEquals("12.50 SGD", page.findViewById<TextView>(R.id.payment_tv_foreign_amount_value).text.toString())
            assertEquals("RM 43.21", page.findViewById<TextView>(R.id.payment_tv_pay_account_rm).text.toString())
            assertEquals(page.getString(R.string.transaction_type_duitnow_offus),
                page.findViewById<TextView>(R.id.payment_tv_transaction_type_value).text.toString())

            // Pay sends the ringgit amount at the quoted rate to the QR's merchant.
            val before = user.balanceCents()
            page.findViewById<android.view.View>(R.id.dynamic_qr_payment_pay).performClick()
            UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }
            val result = shadowOf(page).nextStartedActivity
            assertEquals(ScanMerchantSuccessResultActivity::class.java.name, result.component?.className)
            assertEquals("43.21", result.getParcelableExtra<PaySuccess>("Success_Parcelize")?.amount)
            assertEquals(before - 4321, user.balanceCents())
            // The success page lists the amount in its currency, the rate, the DuitNow and wallet references and the method.
            val rows = rowsOf(Robolectric.buildActivity(ScanMerchantSuccessResultActivity::class.java, result).setup().get())
            assertEquals("12.50 SGD", rows[page.getString(R.string.dialog_foreign_amount_key)])
            assertEquals(page.getString(R.string.duitnow_cb_full_exchange_rates_pay_query) + " = 3.46 SGD",
                rows[page.getString(R.string.dialog_exchange_rates_key)])
            assertTrue(rows[page.getString(R.string.pay_result_duitnow_no)]!!.isNotEmpty())
            assertEquals(gateway.store().transactions(user).last().id, rows[page.getString(R.string.payment_pay_result_wallet_no)])
            assertEquals(page.getString(R.string.common_payment_ewallet_balance), rows[page.getString(R.string.payment_method)])
        } finally {
            user.occupationType = ""
            user.natureOfBusiness = ""
            SecurityStoreProvider().putStringMap(hashMapOf("occupationType" to "", "businessType" to ""))
        }
    }

    @Test
    fun aCrossBorderQrScannedBeforeTheDueDiligenceDetailsAreInOpensTheirFormInstead() {
        publishConfigs("duitnow_crossborder_config" to JSONObject().fluentPut("duitnow_crossborder_static", "ON"))
        PaymentOps.newCrossBorderQr(gateway.store(), "00020101021126580014SG.PAYNOW.SG89", "SG89", "Hawker 89",
            "Singapore", "SGD", "3.4567", 600)

        val scanner = scanner("00020101021126580014SG.PAYNOW.SG89").get()
        UserTestSetup.awaitMain { scanner.isFinishing }
        assertEquals(CdpActionType.additionInfoUrl, PelnevanManager.getOpenPages().last())
        assertEquals(null, shadowOf(scanner).peekNextStartedActivity())
    }

    @Test
    fun aCrossBorderQrScannedByASingaporeanOpensTheBlockPageInstead() {
        publishConfigs("duitnow_crossborder_config" to JSONObject().fluentPut("duitnow_crossborder_static", "ON"))
        PaymentOps.newCrossBorderQr(gateway.store(), "00020101021126580014SG.PAYNOW.SG90", "SG90", "Hawker 90",
            "Singapore", "SGD", "3.4567", 600)
        val user = gateway.store().findUser("60", "123456789")!!
        user.occupationType = "Engineer"
        user.natureOfBusiness = "Information technology"
        user.nationality = "SGP"
        try {
            val page = scan("00020101021126580014SG.PAYNOW.SG90")
            assertEquals(SGUserErrorPageActivity::class.java.name, page.component?.className)
        } finally {
            user.occupationType = ""
            user.natureOfBusiness = ""
            user.nationality = ""
            SecurityStoreProvider().putStringMap(hashMapOf("occupationType" to "", "businessType" to "", "nationality" to ""))
        }
    }

    @Test
    fun aMerchantStickerOpensThatMerchantsPayPage() {
        PaymentOps.newMerchantQr(gateway.store(), "M200", "Kedai Ali", "Kedai Ali Bangsar", "00020101021126580014MY.DORREVIA.M200")

        val page = scan("00020101021126580014MY.DORREVIA.M200")
        assertEquals(ScanMerchantTransferActivity::class.java.name, page.component?.className)
        assertEquals("M200", page.getStringExtra("mid"))
        assertEquals("Kedai Ali Bangsar", page.getStringExtra("remarks"))
    }

    @Test
    fun aFriendsReceiveCodeOpensTheDuitNowTransferPageForThem() {
        val store = gateway.store()
        val friend = store.findUser("60", "198765432") ?: store.addUser("60", "198765432", "654321", 0)
        val code = PaymentOps.receiveCode(store, friend) // the code encode gives the friend's receive page

        val page = scan(code)
        assertEquals(TransferDuitnowInputAmountActivity::class.java.name, page.component?.className)
        assertEquals("DNW_QR_P2P", page.getStringExtra("INTENT_BIZ_TYPE"))
        assertEquals(code, page.getStringExtra("INTENT_QR_STRING"))
    }

    @Test
    fun theHubOpensOnItsScanTab() {
        provider(IBlueTapNavigator::class.java).navigateToConsolidateScan(host, "HOME", "SCAN", false)
        // Resumed: on resume the page starts ML Kit's barcode scanner, with the components the manifest registers.
        val controller = Robolectric.buildActivity(HomeConsolidatedScanActivity::class.java, shadowOf(host).nextStartedActivity)
        val hub = controller.setup().get()
        // The scan page binds its layout (FragmentConsolidateScanBinding) with the tips strip it shows over the camera.
        UserTestSetup.awaitMain { hub.supportFragmentManager.fragments.any { it is HomeConsolidatedScanFragment && it.view != null } }
        val scan = hub.supportFragmentManager.fragments.first { it is HomeConsolidatedScanFragment } as HomeConsolidatedScanFragment
        assertTrue(scan.requireView().findViewById<android.view.View>(R.id.icd_tips) != null)
        UserTestSetup.awaitMain { scan.isResumed }
        // Its camera's overlay draws the scan box and the scan line (a bitmap) over the preview.
        scan.requireView().findViewById<android.view.View>(R.id.camera_preview_graphic_overlay)
            .draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)))
        // Closed again, so its camera and scanner stop before the next test.
        controller.pause().stop().destroy()
    }

    /**
     * The scan page's gallery button has the hub open the picker; the picture picked goes down to
     * the scan page, which finds no code in it (ML Kit's decoder has no native library here, so
     * the picture is one that can't be read) and says so.
     */
    @Test
    fun aPicturePickedFromTheGalleryIsReadByTheScanPage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES")
        provider(IBlueTapNavigator::class.java).navigateToConsolidateScan(host, "HOME", "SCAN", false)
        val controller = Robolectric.buildActivity(HomeConsolidatedScanActivity::class.java, shadowOf(host).nextStartedActivity)
        val hub = controller.setup().get()
        try {
            UserTestSetup.awaitMain { hub.supportFragmentManager.fragments.any { it is HomeConsolidatedScanFragment && it.view != null } }
            val scan = hub.supportFragmentManager.fragments.first { it is HomeConsolidatedScanFragment }
            scan.requireView().findViewById<android.view.View>(R.id.scanning_from_gallery).performClick()
            UserTestSetup.awaitMain { shadowOf(hub).peekNextStartedActivityForResult() != null }
            val picker = shadowOf(hub).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)

            shadowOf(hub).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(java.io.File(app.cacheDir, "receipt.png"))))
            UserTestSetup.awaitMain { shownDialog(R.id.scan_error_dialog_title) != null }
            assertEquals(hub.getString(R.string.extend_qr_empty_title),
                shownDialog(R.id.scan_error_dialog_title)!!.findViewById<TextView>(R.id.scan_error_dialog_title).text.toString())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /**
     * The receive page's DuitNow banner, tapped, opens the sheet to share or copy the DuitNow ID,
     * which says whose ID it is.
     */
    @Test
    fun theReceivePagesDuitNowBannerOpensTheShareSheet() {
        provider(IBlueTapNavigator::class.java).navigateToConsolidateScan(host, "HOME", "RECEIVE", false)
        val hub = Robolectric.buildActivity(HomeConsolidatedScanActivity::class.java, shadowOf(host).nextStartedActivity).setup().also { payPages += it }.get()
        val banner = FundReceiveI18n().duitnowExpandTitle()
        UserTestSetup.awaitMain { ComposeNodes.withText(hub, banner) != null }

        ComposeNodes.tap(hub, ComposeNodes.withText(hub, banner)!!)
        val sheet = sheetOf(hub)
        UserTestSetup.awaitMain { ComposeNodes.withText(sheet, "Lim Wei Ling shared a DuitNow account number: 60123456789") != null }
    }

    /**
     * The hub's menu button on its pay page opens the pay menu, whose suspend stops the codes, switches pay code off
     * at the gateway and closes the hub.
     */
    @Test
    fun theHubsPayPageMenuSuspendsPayCode() {
        val user = gateway.store().findUser("60", "123456789")!!
        val hub = openTheHubsPayPage(user)
        var qr: ImageView? = null
        UserTestSetup.awaitMain {
            val codes = hub.findViewById<F2FPayCompositePaymentCodeView>(R.id.paymentCodeView_show)?.getChildAt(0) as ViewGroup?
            qr = codes?.getChildAt(1) as ImageView?
            qr?.drawable != null
        }
        qr!!.performClick() // the full-screen code carries the code the image shows
        val code = shadowOf(hub).nextStartedActivity.getStringExtra("PAYMENT_CODE")
        hub.findViewById<android.view.View>(R.id.titleHandle).performClick()
        val sheet = sheetOf(hub)
        val suspend = HomeConsolidatePayMenuI18n().payMenuSuspendPay()
        UserTestSetup.awaitMain { ComposeNodes.withText(sheet, suspend) != null }
        ComposeNodes.tap(sheet, ComposeNodes.withText(sheet, suspend)!!)
        UserTestSetup.awaitMain { hub.isFinishing }

        // The pay SDK's calls run in turn on its one thread: once a later task ran, the switch-off was answered.
        val answered = CountDownLatch(1)
        F2FPayExecutors.background { answered.countDown() }
        assertTrue(answered.await(20, TimeUnit.SECONDS))
        // A merchant's RM 2.20 charge on the code that was shown is refused, and nothing is taken.
        val before = user.balanceCents()
        assertNull(PaymentOps.charge(gateway.store(), code, 220, "Kedai Siti"))
        assertEquals(before, user.balanceCents())

        // Opening Pay again checks with the gateway, finds pay code closed and starts the switch-on
        // (its verifier holds the session the PIN step uses) instead of opening the hub with a code.
        F2FOpenEnvUtils.reset(null)
        HomePageConsolidatedScanMicroApp().startCheckOpen(host, "HOME", false)
        UserTestSetup.awaitMain { F2FOpenEnvUtils.getSession() != null || shadowOf(host).peekNextStartedActivity() != null }
        assertNull(shadowOf(host).peekNextStartedActivity())
        assertFalse(F2FOpenEnvUtils.getSession()!!.checkOpenResult!!.openFlag)
    }

    /** The window of the hub's bottom sheet, once shown. */
    private fun sheetOf(hub: Activity): android.view.Window {
        val fragments = (hub as HomeConsolidatedScanActivity).supportFragmentManager
        UserTestSetup.awaitMain { fragments.fragments.any { it is HomeConsolidateBottomSheet && it.dialog != null } }
        return (fragments.fragments.first { it is HomeConsolidateBottomSheet } as HomeConsolidateBottomSheet).dialog!!.window!!
    }

    @Test
    fun aFriendsCodeWithAnAmountOpensTheDuitNowTransferPageWithThatAmount() {
        val store = gateway.store()
        store.findUser("60", "198765432") ?: store.addUser("60", "198765432", "654321", 0)
        assertTrue("friend's login", UserTestSetup.login("60", "198765432", "654321"))
        provider(IBlueTapNavigator::class.java).navigateToConsolidateScan(host, "HOME", "RECEIVE", false)
        val hub = Robolectric.buildActivity(HomeConsolidatedScanActivity::class.java, shadowOf(host).nextStartedActivity).create().get()
        // The receive page's amount sheet hands RM 12.50 to the page's model (HomeConsolidatedReceiveFragment.onAmountInput).
        var code: String? = null
        hub.lifecycleScope.launch { code = ViewModelProvider(hub)[ConsolidateReceiveViewModel::class.java].querySeedByAmount("12.50") }
        UserTestSetup.awaitMain { code != null }

        assertTrue("login", UserTestSetup.login("60", "123456789", "123456"))
        val page = scan(code!!)
        assertEquals(TransferDuitnowInputAmountActivity::class.java.name, page.component?.className)
        assertEquals(code, page.getStringExtra("INTENT_QR_STRING"))
        // The page fills its amount field with the receiver's amount (onTNTViewDelegateCreated).
        assertEquals("12.50", (page.getSerializableExtra("contactbean") as ReceiverInfo).amount)
    }

    @Test
    fun aMerchantsPayPagePaysTheTypedAmountFromTheBalance() {
        PaymentOps.newMerchantQr(gateway.store(), "M300", "Kedai Siti", "Kedai Siti Ampang", "00020101021126580014MY.DORREVIA.M300")
        val user = gateway.store().findUser("60", "123456789")!!
        val before = user.balanceCents()

        val page = Robolectric.buildActivity(ScanMerchantTransferActivity::class.java, scan("00020101021126580014MY.DORREVIA.M300")).setup().get()
        // The confirm button and the details field read their texts.
        assertEquals(ScanMerchantTransferI18n().getScanMerchantConfirmBtnText(), page.findViewById<TextView>(R.id.paymentScanMerchantConfirmBtn).text.toString())
        assertEquals(ScanMerchantTransferI18n().getPaymentDetailLabel(), page.findViewById<android.view.View>(R.id.paymentSCanDetails).findViewById<TextView>(R.id.tv_top).text.toString())
        page.findViewById<TextView>(R.id.paymentScanMerchantTextInputEditText).text = "12.50"
        assertTrue(page.findViewById<ImageView>(R.id.paymentScanMerchantIcon).drawable.intrinsicHeight > 0) // the merchant's icon
        page.findViewById<android.view.View>(R.id.paymentScanMerchantConfirmBtn).performClick()
        UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }

        val result = shadowOf(page).nextStartedActivity
        assertEquals(ScanMerchantSuccessResultActivity::class.java.name, result.component?.className)
        val receipt = result.getParcelableExtra<PaySuccess>("Success_Parcelize")!!
        assertEquals("Kedai Siti", receipt.merchantName)
        assertEquals(before - 1250, user.balanceCents())
        // The merchant's packet claim names the order the cashier opened (its business number) and the merchant.
        val claim = result.getSerializableExtra("claimInfo") as PreClaimInfoRequest
        assertEquals(receipt.requestId, claim.transactionId)
        assertEquals("M300", claim.merchantId)
        assertEquals("DNW_QR_TNGD", claim.bizType)
        // The success page lists the wallet reference and the method it was paid with, and keeps
        // the payment's time for the H5 cache bridge.
        val cache = PreferencesTngdCacheSimpleData.getSharedPreferences(page)
        cache.edit().remove("last_offline_payment_transaction_datetime").commit()
        val success = Robolectric.buildActivity(ScanMerchantSuccessResultActivity::class.java, result).setup().get()
        val rows = rowsOf(success)
        assertEquals(gateway.store().transactions(user).last().id, rows[page.getString(R.string.payment_pay_result_wallet_no)])
        // Its tick has a picture, and each row's value stands apart from its label.
        assertTrue(success.findViewById<ImageView>(R.id.iv_success).drawable.intrinsicHeight > 0)
        val list = success.findViewById<RecyclerView>(R.id.rv_pay_detail)
        (0 until list.childCount).map { list.getChildAt(it) }.forEach {
            assertTrue(it.findViewById<android.view.View>(R.id.lyt_content).left > it.findViewById<android.view.View>(R.id.ftv_title).right)
        }
        assertEquals(page.getString(R.string.common_payment_ewallet_balance), rows[page.getString(R.string.payment_method)])
        // A payment that went through shows no rate-limit pending banner, its text neither.
        assertFalse(success.findViewById<android.view.View>(R.id.ftv_ratelimit_pending_banner_desc).isShown)
        assertTrue(cache.getString("last_offline_payment_transaction_datetime", null) != null)
    }

    /** A merchant payment the cashier reports paid without a business number still gets its receipt. */
    @Test
    fun aPaidMerchantOrderWithoutABusinessNumberStillGetsItsReceipt() {
        val paid = CashierRpcResult().apply {
            attributes = CashierAttribute().apply { bizNos = emptyList(); merchantName = "Kedai Siti" }
        }
        val receipt = SmeCashierViewModel().buildPaySuccessBean(paid)
        assertEquals("Kedai Siti", receipt.merchantName)
        assertEquals("", receipt.requestId)
    }

    @Test
    fun aMerchantPaymentTheGatewayTurnsAwayOpensTheLimitPage() {
        PaymentOps.newMerchantQr(gateway.store(), "M320", "Kedai Siti", "Kedai Siti Ampang", "00020101021126580014MY.DORREVIA.M320")
        val user = gateway.store().findUser("60", "123456789")!!
        val before = user.balanceCents()
        gateway.throttled().add("sellania.mobilewallet.cashier.main")
        try {
            val page = Robolectric.buildActivity(ScanMerchantTransferActivity::class.java, scan("00020101021126580014MY.DORREVIA.M320")).setup().get()
            page.findViewById<TextView>(R.id.paymentScanMerchantTextInputEditText).text = "12.50"
            page.findViewById<android.view.View>(R.id.paymentScanMerchantConfirmBtn).performClick()
            assertEquals(LimitActivity::class.java.name, nextStarted(page).component?.className)
            assertFalse(page.isFinishing)
            assertEquals(before, user.balanceCents())
        } finally {
            gateway.throttled().clear()
        }
    }

    /** A merchant payment its acquirer has not confirmed ends on the merchant pending page, with the packet claim. */
    @Test
    fun aMerchantPaymentStillProcessingOpensThePendingPageWithItsPacketClaim() {
        publishConfigs("merchant_money_packet" to JSONObject().fluentPut("switch", "ON"))
        PaymentOps.newMerchantQr(gateway.store(), "M330", "Kedai Siti", "Kedai Siti Ampang", "00020101021126580014MY.DORREVIA.M330")
        PaymentOps.confirmPayments(gateway.store(), "M330", false)

        val page = Robolectric.buildActivity(ScanMerchantTransferActivity::class.java, scan("00020101021126580014MY.DORREVIA.M330")).setup().get()
        page.findViewById<TextView>(R.id.paymentScanMerchantTextInputEditText).text = "12.50"
        page.findViewById<android.view.View>(R.id.paymentScanMerchantConfirmBtn).performClick()
        val result = nextStarted(page)
        assertEquals(ScanMerchantPendingResultActivity::class.java.name, result.component?.className)
        val claim = result.getSerializableExtra("claimInfo") as PreClaimInfoRequest
        assertEquals("M330", claim.merchantId)
        assertFalse(claim.transactionId.isNullOrEmpty())
    }

    /**
     * A merchant payment whose result is unknown ("-2000") or still pending: its failure or
     * pending page offers the merchant's money packet as the success page does.
     */
    @Test
    fun aPaymentWhoseResultIsUnknownOrPendingStillOffersItsMoneyPacket() {
        publishConfigs("merchant_money_packet" to JSONObject().fluentPut("switch", "ON"),
            "merchant_money_packet_config" to JSONObject().fluentPut("mmp_initial_wait_time", "0"))
        val user = gateway.store().findUser("60", "123456789")!!
        PaymentOps.newMoneyPacket(gateway.store(), "T-89", "M401", "Kedai Ah Seng", user, 288, "Thank you!")
        PaymentOps.newMoneyPacket(gateway.store(), "T-90", "M402", "Kedai Ah Chong", user, 188, "Come again!")

        provider(IMerchantPaymentNavigator::class.java).paymentFailure(host,
            PayFailBean().apply { paymentErrorCode = "-2000" }, "T-89", "M401", "tng", false)
        Robolectric.buildActivity(ScanMerchantFailureResultActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        UserTestSetup.awaitMain { shownDialog(R.id.btn_open_now) != null }
        assertEquals("Kedai Ah Seng", shownDialog(R.id.btn_open_now)!!.findViewById<TextView>(R.id.tv_sender_name).text.toString())
        shownDialog(R.id.btn_open_now)!!.dismiss()

        ScanMerchantPendingResultActivity.paymentPending(host, "T-90", "M402", "tng", false)
        Robolectric.buildActivity(ScanMerchantPendingResultActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        UserTestSetup.awaitMain { shownDialog(R.id.btn_open_now) != null }
        assertEquals("Kedai Ah Chong", shownDialog(R.id.btn_open_now)!!.findViewById<TextView>(R.id.tv_sender_name).text.toString())
    }

    @Test
    fun aMerchantsDynamicCodeIsPaidForItsAmountFromTheBalance() {
        PaymentOps.newDynamicMerchantQr(gateway.store(), "00020101021226580014MY.DORREVIA.D600", "M600", "Kedai Ravi", 1250)
        val user = gateway.store().findUser("60", "123456789")!!
        val before = user.balanceCents()

        val intent = scan("00020101021226580014MY.DORREVIA.D600")
        assertEquals(ScanDynamicQrActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(ScanDynamicQrActivity::class.java, intent).setup().get()
        assertEquals("Kedai Ravi", page.findViewById<TextView>(R.id.payment_tv_merchant_value).text.toString())
        assertEquals("RM 12.50", page.findViewById<TextView>(R.id.payment_tv_pay_account_rm).text.toString())
        page.findViewById<android.view.View>(R.id.dynamic_qr_payment_pay).performClick()
        UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }

        val result = shadowOf(page).nextStartedActivity
        assertEquals(ScanMerchantSuccessResultActivity::class.java.name, result.component?.className)
        assertEquals("Kedai Ravi", result.getParcelableExtra<PaySuccess>("Success_Parcelize")?.paySuccessBeans?.first()?.content)
        assertEquals(before - 1250, user.balanceCents())
    }

    @Test
    fun aMerchantsDynamicCodeTheGatewayTurnsAwayOpensTheLimitPage() {
        PaymentOps.newDynamicMerchantQr(gateway.store(), "00020101021226580014MY.DORREVIA.D610", "M610", "Kedai Ravi", 1250)
        val user = gateway.store().findUser("60", "123456789")!!
        val before = user.balanceCents()
        gateway.throttled().add("sellania.mobilewallet.cashier.main")
        try {
            val page = Robolectric.buildActivity(ScanDynamicQrActivity::class.java, scan("00020101021226580014MY.DORREVIA.D610")).setup().get()
            page.findViewById<android.view.View>(R.id.dynamic_qr_payment_pay).performClick()
            assertEquals(LimitActivity::class.java.name, nextStarted(page).component?.className)
            assertEquals(before, user.balanceCents())
        } finally {
            gateway.throttled().clear()
        }
    }

    @Test
    fun aPaymentTheBalanceCannotCoverOpensTheFailurePageOfferingAReload() {
        PaymentOps.newMerchantQr(gateway.store(), "M310", "Kedai Siti", "Kedai Siti Ampang", "00020101021126580014MY.DORREVIA.M310")
        val user = gateway.store().findUser("60", "123456789")!!
        val before = user.balanceCents()

        val page = Robolectric.buildActivity(ScanMerchantTransferActivity::class.java, scan("00020101021126580014MY.DORREVIA.M310")).setup().get()
        page.findViewById<TextView>(R.id.paymentScanMerchantTextInputEditText).text = Call.money(before + 100).getString("amount")
        page.findViewById<android.view.View>(R.id.paymentScanMerchantConfirmBtn).performClick()
        UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }

        val result = shadowOf(page).nextStartedActivity
        assertEquals(ScanMerchantFailureResultActivity::class.java.name, result.component?.className)
        val failure = Robolectric.buildActivity(ScanMerchantFailureResultActivity::class.java, result).setup().get()
        assertEquals(failure.getString(R.string.tpa_balance_insufficient_title),
            failure.findViewById<TextView>(R.id.ftv_fail_title).text.toString())
        assertTrue(failure.findViewById<android.view.View>(my.com.dorrevia.common.R.id.ll_fail_reload) != null)
        assertEquals(before, user.balanceCents())
    }

    @Test
    fun theHubsReceivePageShowsTheUsersReceiveCode() {
        val user = gateway.store().findUser("60", "123456789")!!

        provider(IBlueTapNavigator::class.java).navigateToConsolidateScan(host, "HOME", "RECEIVE", false)
        val started = shadowOf(host).nextStartedActivity
        assertEquals("RECEIVE", started.getStringExtra("type"))
        val hub = Robolectric.buildActivity(HomeConsolidatedScanActivity::class.java, started).create().get()
        // The receive page's model (HomeConsolidatedReceiveFragment shares the hub's).
        val receive = ViewModelProvider(hub)[ConsolidateReceiveViewModel::class.java]
        receive.loadQrImage(300)

        UserTestSetup.awaitMain { receive.getQrData().value != null }
        assertEquals(PaymentOps.receiveCode(gateway.store(), user), receive.duitnowSeed)
    }

    @Test
    fun theHubsPayPageShowsACodeThatPaysFromTheUser() {
        val user = gateway.store().findUser("60", "123456789")!!
        val hub = openTheHubsPayPage(user)
        // The balance row shows the user's balance under its label (no pay-with-us card set).
        val fragments = (hub as HomeConsolidatedScanActivity).supportFragmentManager
        UserTestSetup.awaitMain { fragments.fragments.any { it is HomeConsolidatedPayFragment && it.view != null } }
        val pay = fragments.fragments.first { it is HomeConsolidatedPayFragment } as HomeConsolidatedPayFragment
        UserTestSetup.awaitMain { pay.binding.tvTpaLimits.text.toString() == "RM %.2f".format(user.balanceCents() / 100.0) }
        assertTrue(pay.binding.tvTpaLimits.isShown)
        assertEquals(ConsolidatePayI18n().balance(), pay.binding.tvTpaText.text.toString())
        pay.binding.viewTpaLimits.apply { measure(0, 0); layout(0, 0, measuredWidth, measuredHeight) }
        assertTrue(pay.binding.tvTpaLimits.left > pay.binding.tvTpaText.right) // the balance apart from its label

        var qr: ImageView? = null
        UserTestSetup.awaitMain {
            val codes = hub.findViewById<F2FPayCompositePaymentCodeView>(R.id.paymentCodeView_show)?.getChildAt(0) as ViewGroup?
            qr = codes?.getChildAt(1) as ImageView?
            qr?.drawable != null
        }
        qr!!.performClick() // the full-screen code carries the code the image shows
        val code = shadowOf(hub).nextStartedActivity.getStringExtra("PAYMENT_CODE")
        assertEquals(user.userId, PaymentOps.payerOf(gateway.store(), code, System.currentTimeMillis()))
    }

    @Test
    @Config(instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [UserForgotPinTest.ShadowPinCodeView::class])
    fun aClosedPayCodeIsSwitchedOnWithThePinAndTheHubOpensOnItsPayPage() {
        val user = gateway.store().findUser("60", "123456789")!!
        PaymentOps.payCode(gateway.store(), user, "").open = false
        F2FOpenEnvUtils.reset(null)

        HomePageConsolidatedScanMicroApp().startCheckOpen(host, "HOME", false)
        // Check-open finds it closed and the executor asks for the PIN (F2FPayExecutor.nativePinVerify):
        // its PinDialog (the PIN boxes without their look, whose colour is a hidden string) shows its
        // shield, and the PIN is handed to the executor as the dialog's callback does.
        UserTestSetup.awaitMain { F2FOpenEnvUtils.getSession() != null }
        val app = RuntimeEnvironment.getApplication()
        UserTestSetup.awaitMain { shadowOf(app).latestPopupWindow?.isShowing == true }
        assertTrue(shadowOf(app).latestPopupWindow.contentView.findViewById<ImageView>(R.id.shield).drawable.intrinsicHeight > 0)
        val processor = provider(IF2FPayClientProcessor::class.java)
        val executor = processor.javaClass.getDeclaredField("executor").apply { isAccessible = true }.get(processor) as F2FPayExecutor
        executor.newPinInputClick(host, "123456")

        UserTestSetup.awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        assertEquals(HomeConsolidatedScanActivity::class.java.name, started.component?.className)
        assertEquals("PAY", started.getStringExtra("type"))
        assertTrue(PaymentOps.payCode(gateway.store(), user, "").open)
    }

    @Test
    fun aWatchScannedFromTheListIsLinkedAndListed() {
        val user = gateway.store().findUser("60", "123456789")!!
        PaymentOps.watches(gateway.store(), user).clear()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        val watch = adapter.getRemoteDevice("A4:C1:38:0E:52:9D")
        shadowOf(watch).setName("HUAWEI WATCH 4")
        shadowOf(watch).setBondState(BluetoothDevice.BOND_BONDED)

        // The list's link button opens the scanner, which reads the bind code the watch shows and
        // finds the watch advertising nearby.
        provider(IPaymentNavigator::class.java).navigateToWearList(host)
        val list = Robolectric.buildActivity(PaymentWearListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        list.findViewById<android.view.View>(R.id.btn_link_wear).performClick()
        val scanner = Robolectric.buildActivity(ScanningActivity::class.java, nextStarted(list)).create().start()
        ViewModelProvider(scanner.get())[WorkflowModel::class.java].detectedBarcode.value =
            "TNGDWearBind?100&HW4A1380E529D&WATCH 4&HUAWEI".let { BarcodeField("", it, it) }
        val leScanner = shadowOf(adapter.bluetoothLeScanner)
        UserTestSetup.awaitMain { leScanner.scanCallbacks.isNotEmpty() }
        leScanner.scanCallbacks.single().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(watch, null, -50, 0))

        // The consent and naming pages inflate the kit's Check (its colour a hidden string): their
        // view model's switch-on and the name they set, as the pages do.
        val consent = nextStarted(scanner.get())
        assertEquals(PaymentWearAuthActivity::class.java.name, consent.component?.className)
        val auth = PaymentWearAuthViewModle().apply { info = consent.getSerializableExtra("data") as PaymentWearVerifyInfo }
        var switchedOn: PaymentWearDeviceBindingInfo? = null
        val job = kotlinx.coroutines.MainScope().launch {
            auth.flow.collect { if (it is CommonState.Success) switchedOn = it.data }
        }
        auth.switchOn()
        UserTestSetup.awaitMain { switchedOn != null }
        job.cancel()
        val named = switchedOn!!.apply { info.gadgetName = "Ali's watch" }

        // The binding page inits the watch's link (its OTP seed comes encrypted with the key the app
        // sent); the Bluetooth command to the watch is encrypted with a key from the native library,
        // which can't be had here, so the page's bind stops there and the watch's answer is given to
        // the page's view model as its connect flow gives it.
        val stops = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> stops.add(e) }
        val binding = try {
            Robolectric.buildActivity(PaymentWearBindingActivity::class.java,
                Intent(app, PaymentWearBindingActivity::class.java).putExtra("data", named)).setup().get().also {
                UserTestSetup.awaitMain { stops.isNotEmpty() }
            }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertTrue(stops.toString(), stops.single() is LinkageError)
        val bindModel = ViewModelProvider(binding)[PaymentWearBindingViewModel::class.java]
        binding.lifecycleScope.launch { bindModel.suspendVerify(true) }

        val listed = nextStarted(binding)
        assertEquals(PaymentWearListActivity::class.java.name, listed.component?.className)
        val shown = Robolectric.buildActivity(PaymentWearListActivity::class.java, listed).setup().get()
        val recycler = shown.findViewById<RecyclerView>(R.id.recycler)
        UserTestSetup.awaitMain { recycler.adapter?.itemCount == 1 }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        assertEquals("Ali's watch", recycler.getChildAt(0).findViewById<TextView>(R.id.ftv_wear_name).text.toString())
        val linked = PaymentOps.watches(gateway.store(), user).single()
        assertEquals(listOf("HW4A1380E529D", "Ali's watch", "HUAWEI", "HUAWEI WATCH 4"),
            listOf(linked.gadgetId, linked.name, linked.brand, linked.model))
        scanner.stop().destroy()
    }

    @Test
    fun aWatchUnlinkedFromItsSettingsLeavesTheWallet() {
        val user = gateway.store().findUser("60", "123456789")!!
        PaymentOps.watches(gateway.store(), user).apply { clear(); add(PaymentOps.Watch("W-2", "Siti's watch", "Fitbeat", "FB 6")) }

        provider(IPaymentNavigator::class.java).navigateToWearList(host)
        val list = Robolectric.buildActivity(PaymentWearListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recycler)
        UserTestSetup.awaitMain { recycler.adapter?.itemCount == 1 }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        recycler.getChildAt(0).performClick()

        val settings = Robolectric.buildActivity(PaymentWearUnbindActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        settings.findViewById<android.view.View>(R.id.btn_wear_unbind).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = settings.supportFragmentManager.fragments.filterIsInstance<PaymentWearErrorFragment>().single()
        confirm.requireView().findViewById<android.view.View>(my.com.dorrevia.common.R.id.btn_primary).performClick()

        UserTestSetup.awaitMain { shadowOf(settings).peekNextStartedActivity() != null }
        assertEquals(PaymentWearUnbindSuccessActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        assertTrue(PaymentOps.watches(gateway.store(), user).isEmpty())
    }

    @Test
    fun aCodeThatPaysNoOneShowsItsText() {
        val page = scan("Table 12, free wifi: cafe1234")
        assertEquals(ScanCopyContentActivity::class.java.name, page.component?.className)
        assertEquals("Table 12, free wifi: cafe1234", page.getStringExtra("content"))
    }

    @Test
    fun aLinkCodeOpensTheLinkInTheBrowser() {
        val link = "https://kedai.example.com/menu"
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(view,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })

        val page = scan(link)
        assertEquals(ExtentBrowserActivity::class.java.name, page.component?.className)
        val opener = Robolectric.buildActivity(ExtentBrowserActivity::class.java, page).setup().get()
        val opened = shadowOf(opener).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }

    @Test
    fun theShowBScanCHookShowsACodeWhoseChargeOpensTheResult() {
        val user = gateway.store().findUser("60", "123456789")!!
        val page = openTheTpaPage(user)
        assertEquals("Kiosk 7", page.findViewById<TextView>(R.id.titleContent).text.toString())
        chargeTheShownCodeRm12_50(page, user)
    }

    /** The TPA page's menu: suspending pay code stops its codes and closes the page. */
    @Test
    fun theTpaPagesMenuSuspendsPayCode() {
        val user = gateway.store().findUser("60", "123456789")!!
        val page = openTheTpaPage(user)
        page.findViewById<android.view.View>(R.id.titleHandle).performClick()
        val menu = shownDialog(R.id.tpa_suspend_service)!!
        assertEquals(page.getString(R.string.refresh_tpa_code), menu.findViewById<TextView>(R.id.view_tpa_refresh).text.toString())
        menu.findViewById<android.view.View>(R.id.tpa_suspend_service).performClick()
        assertTrue(page.isFinishing)
        assertFalse(menu.isShowing)
    }

    /** The page the tngdShowBScanC hook opens for a mini app titled "Kiosk 7", for [user], whose pay code is open. */
    private fun openTheTpaPage(user: gateway.Store.User): Activity {
        PaymentOps.payCode(gateway.store(), user, "").open = true // switched on earlier
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val loader = javaClass.classLoader
        val miniApp = Proxy.newProxyInstance(loader, arrayOf(ApiContext::class.java)) { _, m, _ ->
            if (m.name == "getActivity") host else null } as ApiContext
        val callback = Proxy.newProxyInstance(loader, arrayOf(BridgeCallback::class.java)) { _, _, _ -> null } as BridgeCallback

        BScanCBridge().showBScanC(miniApp, callback, JSONObject().fluentPut("title", "Kiosk 7"))
        UserTestSetup.awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        assertEquals(TpaPaymentActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(TpaPaymentActivity::class.java, started).setup().also { payPages += it }.get()
    }

    @Test
    fun theLocalQrPayRouteOpensTheConsolidatedPageWhoseCodeIsCharged() {
        val user = gateway.store().findUser("60", "123456789")!!
        val result = chargeTheShownCodeRm12_50(openTheConsolidatedPage(user), user)
        // The success page lists the charge's time, wallet and merchant references and method.
        val rows = rowsOf(Robolectric.buildActivity(TpaPPUSuccessActivity::class.java, result).setup().get())
        assertTrue(rows[host.getString(R.string.payment_pay_sesult_time)]!!.isNotEmpty())
        assertEquals(gateway.store().transactions(user).last().id, rows[host.getString(R.string.payment_pay_result_wallet_no)])
        assertTrue(rows[host.getString(R.string.payment_pay_result_merchant_no)]!!.isNotEmpty())
        assertEquals(host.getString(R.string.ewallet_balance), rows[host.getString(R.string.payment_method)])
    }

    @Test
    fun aPendingChargeTheGatewayTurnsAwayOnTheConsolidatedCodeOpensTheLimitPage() {
        val user = gateway.store().findUser("60", "123456789")!!
        val page = openTheConsolidatedPage(user)
        gateway.throttled().add("sellania.mobilewallet.cashier.main")
        try {
            val result = chargeTheShownCode(page) { PaymentOps.chargePending(gateway.store(), it, 1250, "Kedai Siti") }
            assertEquals(LimitActivity::class.java.name, result.component?.className)
        } finally {
            gateway.throttled().clear()
        }
    }

    @Test
    fun aPendingChargeTheGatewayTurnsAwayOnTheHubsPayCodeOpensTheHubsLimitPage() {
        val user = gateway.store().findUser("60", "123456789")!!
        val hub = openTheHubsPayPage(user)
        gateway.throttled().add("sellania.mobilewallet.cashier.main")
        try {
            val result = chargeTheShownCode(hub) { PaymentOps.chargePending(gateway.store(), it, 1250, "Kedai Siti") }
            assertEquals(LimitActivity::class.java.name, result.component?.className)
        } finally {
            gateway.throttled().clear()
        }
    }

    @Test
    fun aPendingChargeOnTheConsolidatedCodeIsConfirmedWithThePinAndPaid() {
        val user = gateway.store().findUser("60", "123456789")!!
        confirmAPendingRm12_50ChargeWithThePin(openTheConsolidatedPage(user), user)
    }

    @Test
    fun aWrongPinAtTheCashierLeavesTheChargeUnpaidAndTheRightOnePaysIt() {
        val user = gateway.store().findUser("60", "123456789")!!
        val before = user.balanceCents()
        val page = openTheConsolidatedPage(user)
        val verify = chargeTheShownCode(page) { PaymentOps.chargePending(gateway.store(), it, 1250, "Kedai Siti") }
        val pinPage = Robolectric.buildActivity(TpaPaymentVerifyActivity::class.java, verify).get()
        val pin = VerifyPinPresenter(pinPage, CashierPaymentType.TPA, TpaPaymentVerifyActivity.VERIFY_PURPOSE_CASHIER_MAIN_CONSULT_RISK)
        // A wrong PIN gets no token: the page's refusal (PinVerifyEvent) sends the cashier no risk
        // event (BaseTpaCashierViewModel drops one without a token) and the page stays for a retry.
        pin.verifyPin(user.userId, "654321", verify.getStringExtra("verifyPin")!!)
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(null, shadowOf(page).peekNextStartedActivity())
        assertEquals(before, user.balanceCents())

        pin.verifyPin(user.userId, "123456", verify.getStringExtra("verifyPin")!!)
        assertEquals(TpaPPUSuccessActivity::class.java.name, nextStarted(page).component?.className)
        assertEquals(before - 1250, user.balanceCents())
    }

    @Test
    fun aPendingChargeOnTheHubsPayCodeIsConfirmedWithThePinAndPaid() {
        val user = gateway.store().findUser("60", "123456789")!!
        confirmAPendingRm12_50ChargeWithThePin(openTheHubsPayPage(user), user)
    }

    @Test
    fun aPendingChargeTheBalanceCannotCoverOpensTheFailurePage() {
        val user = gateway.store().findUser("60", "123456789")!!
        val before = user.balanceCents()
        val result = chargeTheShownCode(openTheConsolidatedPage(user)) { PaymentOps.chargePending(gateway.store(), it, before + 100, "Kedai Siti") }
        assertEquals(TpaPPuFailureActivity::class.java.name, result.component?.className)
        assertEquals(before, user.balanceCents())
    }

    @Test
    fun aChargeTheBalanceCannotPayOpensTheFailurePage() {
        val user = gateway.store().findUser("60", "123456789")!!
        val before = user.balanceCents()
        val result = chargeTheShownCode(openTheConsolidatedPage(user)) { PaymentOps.charge(gateway.store(), it, before + 100, "Kedai Siti") }
        assertEquals(TpaPPuFailureActivity::class.java.name, result.component?.className)
        assertEquals(before, user.balanceCents())
    }

    @Test
    fun aChargeOnTheHubsPayCodeOpensTheSuccessPage() {
        val user = gateway.store().findUser("60", "123456789")!!
        chargeTheShownCodeRm12_50(openTheHubsPayPage(user), user)
    }

    @Test
    fun anOverseasChargeOnTheHubsPayCodeShowsTheRateAndIsPaidInRinggit() {
        val user = gateway.store().findUser("60", "123456789")!!
        user.occupationType = "Engineer" // the rate is shown to a user whose due diligence details are in
        user.natureOfBusiness = "Information technology"
        try {
            val before = user.balanceCents()
            val result = chargeTheShownCode(openTheHubsPayPage(user)) {
                PaymentOps.chargeOverseas(gateway.store(), it, 4321, "Hawker 88", "12.50", "SGD", "1 SGD = 3.4567 MYR")
            }
            // The rate sheet showed the amount in the merchant's currency and went on when its countdown ran out.
            assertTrue(ShadowDialog.getShownDialogs().any {
                it.findViewById<TextView>(R.id.dialog_foreign_amount_value)?.text?.toString() == "12.50 SGD" })
            assertEquals(GNTpaPaymentSucceedActivity::class.java.name, result.component?.className)
            assertEquals("Hawker 88",
                (result.getSerializableExtra(GNTpaPaymentSucceedActivity.EXTRA_PAY_RESULT_INFO) as PaymentSuccessBean).sellerName)
            assertEquals(before - 4321, user.balanceCents())
            // The GN success page lists the amount in its currency, the rate, the wallet reference and the method.
            val rows = rowsOf(Robolectric.buildActivity(GNTpaPaymentSucceedActivity::class.java, result).setup().get())
            assertEquals("12.50SGD", rows[host.getString(R.string.pay_result_foreign_amount)])
            assertEquals("1 SGD = 3.4567 MYR", rows[host.getString(R.string.pay_result_exchane_rate)])
            assertEquals(gateway.store().transactions(user).last().id, rows[host.getString(R.string.pay_result_wallet_no)])
            assertEquals(host.getString(R.string.common_payment_ewallet_balance), rows[host.getString(R.string.payment_method)])
        } finally {
            user.occupationType = ""
            user.natureOfBusiness = ""
            SecurityStoreProvider().putStringMap(hashMapOf("occupationType" to "", "businessType" to ""))
        }
    }

    /**
     * An overseas charge the payer confirms with the PIN: past the rate sheet the GN cashier asks
     * for it on the GN PIN page (its PinCodeView can't be inflated here, so its presenter is given
     * the PIN as the page's callback does), whose answer the hub's pay page takes: a wrong PIN
     * leaves the charge unpaid, the right one's token has the GN cashier pay it.
     */
    @Test
    fun anOverseasChargeNeedingThePinIsPaidWithTheRightPinOnly() {
        val user = gateway.store().findUser("60", "123456789")!!
        user.occupationType = "Engineer"
        user.natureOfBusiness = "Information technology"
        try {
            val before = user.balanceCents()
            val page = openTheHubsPayPage(user)
            val verify = chargeTheShownCode(page) {
                PaymentOps.chargeOverseas(gateway.store(), it, 4321, "Hawker 88", "12.50", "SGD", "1 SGD = 3.4567 MYR", true)
            }
            assertEquals(GnTpaPaymentVerifyActivity::class.java.name, verify.component?.className)
            val pin = VerifyPinPresenter(Robolectric.buildActivity(GnTpaPaymentVerifyActivity::class.java, verify).get(),
                CashierPaymentType.GN_TPA, "VERIFY_PURPOSE_CASHIER_MAIN_CONSULT_RISK")
            pin.verifyPin(user.userId, "654321", verify.getStringExtra("verifyPin")!!)
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(null, shadowOf(page).peekNextStartedActivity())
            assertEquals(before, user.balanceCents())

            pin.verifyPin(user.userId, "123456", verify.getStringExtra("verifyPin")!!)
            val result = nextStarted(page)
            assertEquals(GNTpaPaymentSucceedActivity::class.java.name, result.component?.className)
            assertEquals(before - 4321, user.balanceCents())
        } finally {
            user.occupationType = ""
            user.natureOfBusiness = ""
            SecurityStoreProvider().putStringMap(hashMapOf("occupationType" to "", "businessType" to ""))
        }
    }

    /** The hub the route's pay entry opens on its pay page for [user], whose pay code is open. */
    private fun openTheHubsPayPage(user: gateway.Store.User): Activity {
        PaymentOps.payCode(gateway.store(), user, "").open = true // switched on earlier

        HomePageConsolidatedScanMicroApp().startCheckOpen(host, "HOME", false)
        UserTestSetup.awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        assertEquals("PAY", started.getStringExtra("type"))
        return Robolectric.buildActivity(HomeConsolidatedScanActivity::class.java, started).setup().also { payPages += it }.get()
    }

    /** The page the localqrpay route opens for [user], whose pay code is open. */
    private fun openTheConsolidatedPage(user: gateway.Store.User): Activity {
        PaymentOps.payCode(gateway.store(), user, "").open = true // switched on earlier
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)

        URIDispatcherImp.dispatchURI(host, "tngdwallet://client/dl/localqrpay?isConsolidated=true")
        UserTestSetup.awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ConsolidatedPaymentActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(ConsolidatedPaymentActivity::class.java, started).setup().also { payPages += it }.get()
    }

    /** A merchant charges RM 12.50 on the code [page] shows, paid at once: the success page opens with the merchant (its intent). */
    private fun chargeTheShownCodeRm12_50(page: Activity, user: gateway.Store.User): Intent {
        val before = user.balanceCents()
        val result = chargeTheShownCode(page) { PaymentOps.charge(gateway.store(), it, 1250, "Kedai Siti") }
        assertEquals(TpaPPUSuccessActivity::class.java.name, result.component?.className)
        assertEquals("Kedai Siti", result.getParcelableExtra<PaySuccess>("Success_Parcelize")?.merchantName)
        assertEquals(before - 1250, user.balanceCents())
        return result
    }

    /**
     * A merchant's RM 12.50 charge on the code [page] shows waits for the user: the cashier opens
     * the PIN page (its PinCodeView parses a hidden colour and can't be inflated here, so its
     * presenter is given the PIN as the page's callback does), whose token pays the charge.
     */
    private fun confirmAPendingRm12_50ChargeWithThePin(page: Activity, user: gateway.Store.User) {
        val before = user.balanceCents()
        val verify = chargeTheShownCode(page) { PaymentOps.chargePending(gateway.store(), it, 1250, "Kedai Siti") }
        assertEquals(TpaPaymentVerifyActivity::class.java.name, verify.component?.className)
        val pinPage = Robolectric.buildActivity(TpaPaymentVerifyActivity::class.java, verify).get()
        VerifyPinPresenter(pinPage, CashierPaymentType.TPA, TpaPaymentVerifyActivity.VERIFY_PURPOSE_CASHIER_MAIN_CONSULT_RISK)
            .verifyPin(user.userId, "123456", verify.getStringExtra("verifyPin")!!)
        val result = nextStarted(page)
        assertEquals(TpaPPUSuccessActivity::class.java.name, result.component?.className)
        assertEquals(before - 1250, user.balanceCents())
    }

    /** [charge] charges the code [page] shows, as a merchant who scanned it; the page that opens. */
    private fun chargeTheShownCode(page: Activity, charge: (String) -> Any?): Intent {
        var qr: ImageView? = null
        UserTestSetup.awaitMain {
            val codes = page.findViewById<F2FPayCompositePaymentCodeView>(R.id.paymentCodeView_show)?.getChildAt(0) as ViewGroup?
            qr = codes?.getChildAt(1) as ImageView?
            qr?.drawable != null
        }
        qr!!.performClick() // the full-screen code carries the code the image shows
        charge(shadowOf(page).nextStartedActivity.getStringExtra("PAYMENT_CODE"))
        return nextStarted(page)
    }

    /** The rows (title to content) a success [page] lists. */
    private fun rowsOf(page: Activity): Map<String, String> {
        val list = page.findViewById<RecyclerView>(R.id.rv_pay_detail)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.ftv_title).text.toString() to it.findViewById<TextView>(R.id.ftv_content).text.toString()
        }
    }

    /** The next page [page] opens, waited for. */
    private fun nextStarted(page: Activity): Intent {
        val end = System.currentTimeMillis() + 20_000
        while (shadowOf(page).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the page asks every 3 s
            Thread.sleep(20)
        }
        return shadowOf(page).nextStartedActivity
    }

}
