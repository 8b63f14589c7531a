/*
 * Drives the JS APIs through PelnevanManager.callBridge against one FundingBackend per test, with
 * a single callback that queues every reply. The init block sets up the top-activity provider,
 * builds the screen activity and runs JSBridgeInitializer, so the bridges exist before any test
 * calls. pageCalls makes one call, waits until a reply is queued and takes the oldest. Tests
 * needing more wiring, such as wallet services, the router or the scan bridge, set it up first;
 * those that open other screens take the started intents from the screen's shadow and feed results
 * back to it. tearDown stops any file server, unloads wallet services and closes the backend.
 */
package my.com.dorrevia.common.h5.bridge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.MediaStore
import android.view.View
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.app.api.PageContext
import com.alibaba.ariver.engine.api.Render
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.resource.api.models.AppInfoModel
import com.alibaba.ariver.resource.api.models.AppModel
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.core.bridge.GriverBridgeManifest
import com.alipay.iap.android.wallet.acl.WalletServiceManager
import com.alipay.iap.android.wallet.acl.payment.PaymentRequest
import com.alipay.iap.android.wallet.acl.payment.PaymentResult
import com.alipay.iap.android.wallet.acl.payment.PaymentService
import com.alipay.iap.android.wallet.acl.payment.PaymentType
import com.iap.ac.android.gol.google.service.TopUpService
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import my.com.dorrevia.app.launcher.initializer.DeeplinkInitializer
import my.com.dorrevia.app.launcher.initializer.alipay.JSBridgeInitializer
import my.com.dorrevia.app.launcher.initializer.alipay.WalletServiceInitializer
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.common.devicefingerprint.DeviceFingerprintUtils
import my.com.dorrevia.common.h5.bridge.utils.TngBridgeApiContext
import my.com.dorrevia.common.view.CompatRuntimeActivity
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.ewallet.ui.authorise.AuthoriseActivity
import my.com.dorrevia.ewallet.router.AppstoreMicroApp
import my.com.dorrevia.ewallet.router.ImplFilterInterceptor
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.home.h5.bridge.H5ScanQrBridge
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.payment.acl.OAuthServiceProvider
import my.com.dorrevia.payment.acl.PaymentServiceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/**
 * JS APIs an H5 page calls on the bridges the start registers (JSBridgeInitializer): the auth code
 * for a merchant's page, and for a mini program once the user has authorised its scopes, whose
 * consent page asks only for the scopes not yet granted,
 * the signed-in user's info, the cashier page's payment result handed back to the
 * merchant's payment request, data one page caches for the next, the device data
 * the fingerprint SDK the start sets up collects and the device's location, a picked
 * contact's number, an image a page saves to the gallery and a file it downloads, and a
 * page's deep link opening the page it names and its call opening the dialer after the user confirms,
 * and a page's scan answered with a failure when the user denies the camera.
 */
@RunWith(RobolectricTestRunner::class)
class H5BridgeTest {

    /**
     * Declared before the init block, which reads backend.app; Kotlin runs property initialisers
     * and init blocks in declaration order.
     */
    private val backend = FundingBackend()
    private val screen: Activity
    /**
     * A thread-safe queue, so replies added on another thread are seen by the await loop; poll
     * takes the oldest reply and returns null when none is queued.
     */
    private val replies = LinkedBlockingQueue<JSONObject>()
    private val callback = object : BridgeCallback {
        override fun sendJSONResponse(data: JSONObject) { replies.add(data) }
        override fun sendJSONResponse(data: JSONObject, keepAlive: Boolean) { replies.add(data) }
        override fun sendBridgeResponse(response: BridgeResponse) { replies.add(response.get()) }
    }

    /**
     * The top-activity provider is set up before the screen is built, so the screen is created
     * while the provider is in place; JSBridgeInitializer runs last and registers the bridges the
     * tests call.
     */
    init {
        TopActivityProvider.getInstance().init(backend.app, Activity::class.java)
        screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        JSBridgeInitializer(backend.app, ClientHelper.getTngBuildConfig(), "0").create(backend.app)
    }

    /**
     * Set only by the download test; tearDown stops it with no delay.
     */
    private var fileServer: HttpServer? = null

    @After
    fun tearDown() {
        fileServer?.stop(0)
        // WalletServiceManager is a singleton, so services a test loads through
        // WalletServiceInitializer would otherwise stay loaded for later tests in the same
        // process.
        WalletServiceManager.getInstance().clearAllLoadedService()
        backend.close()
    }

    /**
     * Fails if callBridge returns false, then blocks in backend.await until a reply is queued; a
     * test that calls several APIs gets each reply in turn because every call waits for its own.
     */
    private fun pageCalls(api: String, params: JSONObject): JSONObject {
        assertTrue(PelnevanManager.callBridge(api, TngBridgeApiContext(), params, callback))
        backend.await("the reply to $api") { replies.isNotEmpty() }
        return replies.poll()!!
    }

    @Test
    fun aMerchantPageGetsAnAuthCodeForTheBaseScope() {
        // A merchant page asking only for auth_base gets a code at once, with its state value
        // echoed back.
        val reply = pageCalls("getAuthCode", JSONObject().fluentPut("clientId", "2188000000000001")
            .fluentPut("scopes", listOf("auth_base")).fluentPut("grantType", "AUTHORIZATION_CODE")
            .fluentPut("state", "s1"))

        assertTrue(reply.getBooleanValue("success"))
        assertTrue(reply.getString("authCode").startsWith("AC"))
        assertEquals("s1", reply.getString("state"))
    }

    @Test
    fun aMerchantPageIsAnsweredWithAFailureWhenItsScopesNeedTheUsersConsent() {
        // Same client, called without a page unlike the mini-program test below; asking for
        // auth_user gets success false instead of a code.
        val reply = pageCalls("getAuthCode", JSONObject().fluentPut("clientId", "2188000000000001")
            .fluentPut("scopes", listOf("auth_user")).fluentPut("grantType", "AUTHORIZATION_CODE"))

        assertFalse(reply.getBooleanValue("success"))
    }

    @Test
    fun aMiniProgramsConsentPageAsksOnlyForScopesNotYetGranted() {
        // The same consult request is sent twice: before the grant it asks for auth_base, and
        // after getAuthCode grants that scope to the same client it reports that no consent is
        // needed.
        val consult = JSONObject().fluentPut("authId", "AU1").fluentPut("referenceClientId", "2188000000000003")
            .fluentPut("scopes", listOf("auth_base"))
        val asked = pageCalls("consultAuthPage", consult)
        assertTrue(asked.getBooleanValue("authRequired"))
        assertEquals(listOf("auth_base"), asked.getJSONObject("prepareData").getJSONArray("scopes"))

        pageCalls("getAuthCode", JSONObject().fluentPut("clientId", "2188000000000003")
            .fluentPut("scopes", listOf("auth_base")).fluentPut("grantType", "AUTHORIZATION_CODE"))
        assertFalse(pageCalls("consultAuthPage", consult).getBooleanValue("authRequired"))
    }

    @Test
    fun aMiniProgramGetsItsCodeForTheUsersInfoOnceTheUserAuthorisesIt() {
        // Loads the OAuth service provider into the wallet service manager; the top-up service
        // lambda ignores its arguments.
        WalletServiceInitializer(TopUpService { _, _ -> }, OAuthServiceProvider::class.java).create(backend.app)
        // Supplies the app name and the authClientId that the page's app exposes through getData.
        val model = AppModel().apply {
            appInfoModel = AppInfoModel().apply { name = "Kedai Runcit" }
            extendInfos = JSONObject().fluentPut("authClientId", "2188000000000002")
        }
        val miniProgram = object : Page {
            override fun getApp(): App = object : App {
                override fun getAppId(): String = "2171020000000009"
                override fun getAppVersion(): String = "1.0.0"
                // T is erased, so the cast never fails at run time and getData hands back this
                // AppModel whatever class is asked for.
                @Suppress("UNCHECKED_CAST")
                override fun <T> getData(clazz: Class<T>): T? = model as? T
            }
            override fun getPageURI(): String = "https://mini.example/index"
            override fun getOriginalURI(): String = "https://mini.example/index"
            override fun getStartParams(): Bundle = Bundle()
            override fun getPageContext(): PageContext = PageContext { screen }
            override fun getRender(): Render? = null
            override fun backPressed(): Boolean = false
        }

        // Unlike the merchant calls, the request names no client; the page is passed so the bridge
        // can reach the app's model and the screen through its PageContext.
        assertTrue(PelnevanManager.callBridge("getAuthCode", TngBridgeApiContext(),
            JSONObject().fluentPut("scopeNicks", listOf("auth_user")), callback, miniProgram))
        // Each check idles the main looper first, so work posted there can run before the screen's
        // started activities are peeked.
        backend.await("the authorise page") {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(screen).peekNextStartedActivityForResult() != null
        }
        val consent = shadowOf(screen).nextStartedActivityForResult.intent
        // Resolving the intent through the package manager checks that it reaches
        // AuthoriseActivity through the app's manifest.
        assertEquals(AuthoriseActivity::class.java.name, backend.app.packageManager.resolveActivity(consent, 0)?.activityInfo?.name)
        val authorise = Robolectric.buildActivity(AuthoriseActivity::class.java, consent).setup().get()
        authorise.findViewById<View>(my.com.dorrevia.ewallet.R.id.btn_merchant_authorise).performClick()
        // Hands the authorise screen's result code back to the screen as the result of that
        // request, with no data; the code then arrives later, hence the wait.
        shadowOf(screen).receiveResult(consent, shadowOf(authorise).resultCode, null)

        backend.await("the code") { replies.isNotEmpty() }
        assertTrue(replies.poll()!!.getString("authCode").startsWith("AC"))
    }

    @Test
    fun aPageReadsTheSignedInUser() {
        val reply = pageCalls("getUserInfo", JSONObject())

        // Each field must match the backend's own signed-in user and session.
        assertEquals(backend.user.userId, reply.getString("userId"))
        assertEquals(backend.sessionId, reply.getString("sessionId"))
        assertEquals(backend.user.mobileNumber, reply.getString("mobileNumber"))
    }

    @Test
    fun theCashierPagesResultAnswersTheMerchantsPayment() {
        WalletServiceInitializer(TopUpService { _, _ -> }, PaymentServiceProvider::class.java).create(backend.app)
        val cashier = "https://h5.example/cashier/index.html?orderId=T100"
        var result: PaymentResult? = null
        // pay with CASHIER_URL opens the cashier URL as a page, as the next assertion checks, and
        // the result lambda records what the page later reports.
        WalletServiceManager.getInstance().getService(PaymentService::class.java).pay(PaymentRequest().apply {
            type = PaymentType.CASHIER_URL
            paymentString = cashier
        }, null) { result = it }
        assertTrue(PelnevanManager.getOpenPages().contains(cashier))

        // No wait follows, so the test expects notifyPaymentResult to complete the pending pay
        // callback before callBridge returns.
        PelnevanManager.callBridge("notifyPaymentResult", TngBridgeApiContext(),
            JSONObject().fluentPut("resultCode", "9000").fluentPut("resultMessage", "Paid"), callback)

        assertEquals("9000", result?.resultCode)
        assertEquals("Paid", result?.resultMessage)
    }

    @Test
    fun aPagesDeepLinkOpensTheLinkedPage() {
        // The settings and the router as the start sets them up (as WebViewRouteTest).
        ClientHelper.initConfig(ClientHelper.getClient(), EwalletConfigCenter(backend.app).tngBuildConfig)
        TngRouterInitHelper().initPreInstalledApp(backend.app)
        DeeplinkInitializer(AppstoreMicroApp(), ImplFilterInterceptor()).initialize(backend.app)
        // The page URL is URL-encoded into the url parameter of a webview deep link; the opened
        // page is matched with startsWith, so anything appended after the URL still passes.
        val faq = "https://h5.example/s/faq/index.html#/deeplink"

        PelnevanManager.callBridge("startDeepLink", TngBridgeApiContext(), JSONObject()
            .fluentPut("scheme", "tngdwallet://client/dl/webview?url=${EncodeUtils.urlEncode(faq)}"), callback)

        assertTrue(PelnevanManager.getOpenPages().last().startsWith(faq))
        // poll returns null when no reply is queued, which fails this check since there is no wait
        // before it.
        assertEquals(true, replies.poll()?.getBoolean("success"))
    }

    @Test
    fun aPagesCallOpensTheDialerOnceTheUserConfirms() {
        PelnevanManager.callBridge("callPhoneNumber", TngBridgeApiContext(),
            JSONObject().fluentPut("phoneNumber", "0312345678"), callback)
        // The confirmation dialog's content shows the number; the dial intent is checked only
        // after the dialog's positive action, found by its tag, is clicked.
        val dialog = ShadowDialog.getLatestDialog() as TNGDialog
        assertEquals("0312345678", dialog.contentView!!.text.toString())

        dialog.window!!.decorView.findViewWithTag<View>(DialogAction.POSITIVE).performClick()

        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0312345678", dial.dataString)
    }

    @Test
    fun aPagesScanIsAnsweredWithAFailureWhenTheUserDeniesTheCamera() {
        // The scan bridge as the home plugin registers it.
        PelnevanManager.registerBridges(GriverBridgeManifest(H5ScanQrBridge::class.java, listOf("tngdScanQr")))
        // With the rationale flag set for CAMERA, the scan bridge starts CompatRuntimeActivity to
        // ask for the permission, which the next lines build from the screen's started intent.
        shadowOf(backend.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        assertTrue(PelnevanManager.callBridge("tngdScanQr", TngBridgeApiContext(), JSONObject(), callback))
        val prompt = Robolectric.buildActivity(CompatRuntimeActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val asked = shadowOf(prompt).lastRequestedPermission

        // Answers the prompt's own request code and permissions with a denial; the failure reply
        // is expected by the time this returns, as the poll below does not wait.
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertFalse(replies.poll()!!.getBooleanValue("success"))
    }

    @Test
    fun aValueOnePageCachesIsReadByTheNext() {
        // set takes an object of keys and values, and get takes a list of keys and answers with
        // each key at the top level of the reply.
        pageCalls("tngdCacheSimpleData", JSONObject().fluentPut("method", "set")
            .fluentPut("parameters", JSONObject().fluentPut("lastTab", "rewards")))

        val reply = pageCalls("tngdCacheSimpleData", JSONObject().fluentPut("method", "get")
            .fluentPut("parameters", listOf("lastTab")))

        assertEquals("rewards", reply.getString("lastTab"))
    }

    @Test
    fun aPageGetsTheDeviceDataTheFingerprintSdkCollects() {
        // Set up before the call so the reply's deviceInfoMap has entries.
        DeviceFingerprintUtils.initDeviceFingerprintSdk()

        val reply = pageCalls("tngdGetDeviceInfo", JSONObject())

        assertTrue(reply.getBooleanValue("success"))
        assertEquals("ANDROID", reply.getString("os"))
        assertEquals(Build.MODEL, reply.getString("deviceModel"))
        assertTrue(reply.getJSONObject("deviceInfoMap").isNotEmpty())
    }

    @Test
    fun aPageGetsTheDevicesLocation() {
        // Both location permissions are granted, GPS is enabled and a fresh fix is simulated, so
        // the bridge has a current location to report; the coordinates are compared within 1e-6.
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = backend.app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 3.139
            longitude = 101.6869
            time = System.currentTimeMillis()
        })

        val reply = pageCalls("tngdGetCurrentLocation", JSONObject().fluentPut("bizType", "nearby"))

        assertTrue(reply.getBooleanValue("success"))
        assertEquals(3.139, reply.getDoubleValue("latitude"), 1e-6)
        assertEquals(101.6869, reply.getDoubleValue("longitude"), 1e-6)
    }

    @Test
    fun aPageGetsTheNumberOfThePickedContact() {
        shadowOf(backend.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val contact = Uri.withAppendedPath(Phone.CONTENT_URI, "7")
        // The contacts provider's row for the picked phone entry.
        shadowOf(screen.contentResolver).setCursor(contact, object : BaseCursor() {
            // The fake row answers moveToFirst, gives column 0 only for Phone.NUMBER and returns
            // the number for any column asked; close does nothing.
            override fun moveToFirst() = true
            override fun getColumnIndex(columnName: String) = if (columnName == Phone.NUMBER) 0 else -1
            override fun getString(columnIndex: Int) = "+60123456789"
            override fun close() {}
        })

        assertTrue(PelnevanManager.callBridge("getContact", TngBridgeApiContext(), JSONObject(), callback))
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Phone.CONTENT_TYPE, pick.intent.type)
        // Returns the contact Uri as the picker's result; the number is then read from the cursor
        // registered above.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(contact))
        backend.await("the picked number") { replies.isNotEmpty() }

        assertEquals("+60123456789", replies.poll()!!.getString("phone"))
    }

    @Test
    fun anImageAPageSendsIsSavedToTheGallery() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val gallery = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val saved = ByteArrayOutputStream()
        // The stream is registered at the Uri an insert into the gallery is expected to return, so
        // the bytes the bridge writes land in saved.
        shadowOf(screen.contentResolver).registerOutputStream(Uri.withAppendedPath(gallery, "1"), saved)
        val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="

        val reply = pageCalls("tngdSaveImageToLocal", JSONObject().fluentPut("data", png))

        assertEquals("SUCCESS", reply.getString("status"))
        val row = shadowOf(screen.contentResolver).insertStatements.single { it.uri == gallery }.contentValues
        // Exactly one row is inserted into the gallery, filed under DCIM in a folder named after
        // the app's package.
        assertEquals("DCIM/${screen.packageName}", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(saved.size() > 0)
    }

    @Test
    fun aFileAPageLinksIsDownloadedIntoDownloads() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val statement = "%PDF-1.4 statement March".toByteArray()
        // Port 0 lets the system pick a free port, which is read back below through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { fileServer = it }
        server.createContext("/statements/march.pdf") { exchange ->
            exchange.sendResponseHeaders(200, statement.size.toLong())
            exchange.responseBody.use { it.write(statement) }
        }
        server.start()
        val downloads = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val saved = ByteArrayOutputStream()
        // As in the image test, the download's bytes reach saved through the Uri its insert is
        // expected to return.
        shadowOf(screen.contentResolver).registerOutputStream(Uri.withAppendedPath(downloads, "1"), saved)

        val reply = pageCalls("tngdDownloadFile", JSONObject()
            .fluentPut("url", "http://127.0.0.1:${server.address.port}/statements/march.pdf")
            .fluentPut("output_file", "march.pdf"))

        assertEquals("SUCCESS", reply.getString("status"))
        val row = shadowOf(screen.contentResolver).insertStatements.single { it.uri == downloads }.contentValues
        assertEquals("march.pdf", row.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        // The whole served body must arrive unchanged.
        assertEquals(String(statement), saved.toString())
    }
}
