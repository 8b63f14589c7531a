package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.provider.Settings
import gateway.GatewayServer
import gateway.PaymentOps
import my.com.dorrevia.app.launcher.initializer.DeeplinkInitializer
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.funding.reload.common.util.ReloadDeepLinKUtils
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import my.com.dorrevia.funding.transfers.pages.main.duitnow.DuitnowGuidActivity
import my.com.dorrevia.payment.scanqr.view.ScanMerchantTransferActivity
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.view.UserLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The deeplink router as the start sets it up: the pre-installed routes of app_minify.json and the
 * tngdwallet://client/dl handler with its login filter (DeeplinkInitializer).
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkRouteTest {

    private lateinit var gateway: GatewayServer
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        // Removed again in tearDown, so later tests and classes do not inherit this registration.
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
        val app = RuntimeEnvironment.getApplication()
        TngRouterInitHelper().initPreInstalledApp(app)
        // The start's default app is HomeMicroApp (RouteTableTest runs the start's own); a link to a
        // known id never reaches the default app.
        DeeplinkInitializer(AppstoreMicroApp(), ImplFilterInterceptor()).initialize(app)
        // Clears any link held by an earlier test: the logged-out test compares getSchemeUrl with
        // its own link and would otherwise be misled by a leftover value.
        RouterParams.setSchemeUrl("")
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(ILoginNavigator::class.java)
        UserTestSetup.stop(gateway)
    }

    @Test
    fun theLoginLinkOpensTheLoginScreen() {
        // With login_ignore=true the login link opens its screen even though nobody is logged in.
        // The next test sends the same link without it, and that link is held instead.
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/login?login_ignore=true")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UserLoginActivity::class.java.name, started.component?.className)
    }

    @Test
    fun aLinkWhileLoggedOutIsHeldForAfterTheLogin() {
        val link = "tngdwallet://client/dl/login"

        URIDispatcherImp.dispatchURI(activity, link)

        // Nothing is started; the link is kept in RouterParams to be opened after a login.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(link, RouterParams.getSchemeUrl())
    }

    @Test
    fun theMinimumReloadLinkOpensTheDuitNowGuide() {
        gateway.store().addUser("60", "123456789", "123456", 0)
        // Logged in first, so the login filter passes the link on to its route instead of holding
        // it.
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))

        URIDispatcherImp.dispatchURI(activity, ReloadDeepLinKUtils.getReloadEducationPath())

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DuitnowGuidActivity::class.java.name, started.component?.className)
        // Creating the started activity from this intent checks that it carries enough for
        // DuitnowGuidActivity to start without throwing.
        Robolectric.buildActivity(DuitnowGuidActivity::class.java, started).setup()
    }

    @Test
    fun aPaymentLinkOpensTheMerchantPageWithTheLinksQrCode() {
        gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        // The merchant id, name and QR code given here are expected back as the mid, remarks and
        // resultqrcode extras of the merchant page.
        val link = PaymentOps.newPaymentLink(gateway.store(), "M100", "Kedai Ali", "", "000201010212")

        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/paymentlink/" + link.paymentLinkId)

        // The page opens only once the payment link has been looked up on the gateway. Peeking
        // leaves the intent queued for the next line to take.
        UserTestSetup.awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ScanMerchantTransferActivity::class.java.name, started.component?.className)
        assertEquals("M100", started.getStringExtra("mid"))
        assertEquals("Kedai Ali", started.getStringExtra("remarks"))
        assertEquals("000201010212", started.getStringExtra("resultqrcode"))
    }

    @Test
    fun theTransferLinkOpensTheTransferPage() {
        gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))

        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/transfer")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TransferReceiveActivity::class.java.name, started.component?.className)
        // The plain transfer link asks for the normal page mode.
        assertEquals(TransferReceiveActivity.PARAM_PAGE_NORMAL, started.getStringExtra(TransferReceiveActivity.INTENT_PARAM_PAGE))
    }

    @Test
    fun theNotificationSettingLinkOpensTheAppsSystemNotificationSettings() {
        gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))

        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/devicenotificationsetting")

        val started = shadowOf(activity).nextStartedActivity
        // The link leaves the app for the system's notification settings, naming this package as
        // the app whose settings to show.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(activity.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
