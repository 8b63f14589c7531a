/*
 * setUp starts the user gateway, runs the main-thread startup, and registers LoginNavigator with
 * Hummingbird. It also sets up pre-installed apps and the deeplink router and resets the held
 * scheme URL. The test logs a user in and passes a notification message through
 * MyFirebaseMessagingService. It reads the shown notification from the shadow NotificationManager
 * and checks where the notification's tap leads. It then starts SplashActivity with that intent as
 * a hot start and expects it to open TransferReceiveActivity and finish. tearDown undoes the
 * registration and stops the gateway so later tests start without them.
 */
package my.com.dorrevia.common.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import gateway.GatewayServer
import my.com.dorrevia.app.launcher.initializer.DeeplinkInitializer
import my.com.dorrevia.app.launcher.initializer.SimpleMainThreadStartUp
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.service.MyFirebaseMessagingService
import my.com.dorrevia.ewallet.router.AppstoreMicroApp
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import my.com.dorrevia.ewallet.router.ImplFilterInterceptor
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.router.LoginNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A received push: FCM hands the app's messaging service a message, the app's notification manager
 * shows it, and its tap opens the launch screen, which sends the push's link through the deeplink router.
 */
@RunWith(RobolectricTestRunner::class)
class PushReceiveTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        // The start's main-thread startup: Branch, whose session SplashActivity.onStart opens.
        SimpleMainThreadStartUp().create(RuntimeEnvironment.getApplication())
        // Registered as a singleton here and unregistered in tearDown, so it does not reach other
        // tests.
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
        val app = RuntimeEnvironment.getApplication()
        TngRouterInitHelper().initPreInstalledApp(app)
        DeeplinkInitializer(AppstoreMicroApp(), ImplFilterInterceptor()).initialize(app)
        // Resets the scheme URL RouterParams holds before each test.
        RouterParams.setSchemeUrl("")
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(ILoginNavigator::class.java)
        UserTestSetup.stop(gateway)
    }

    @Test
    fun aPushIsShownAndItsTapOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // Adds the user that the next line logs in as.
        gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        // Uses FCM's notification keys for title and body, plus a custom "scheme" entry carrying
        // the link.
        val message = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Transfer")
            putString("gcm.n.body", "Send money now")
            putString("scheme", "tngdwallet://client/dl/transfer")
        }
        // The manifest's FCM receiver is the common messaging service.
        val receiver = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(MyFirebaseMessagingService::class.java.name, receiver?.serviceInfo?.name)
        // The service is created but not started; onMessageReceived is called on it directly.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).get().onMessageReceived(RemoteMessage(message))

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification is shown, and its title comes from "gcm.n.title".
        assertEquals(1, shown.size)
        assertEquals("Transfer", shown[0].extras.getString("android.title"))
        val tap = shadowOf(shown[0].contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        assertEquals("tngdwallet://client/dl/transfer?source=notification", tap.getStringExtra("scheme"))

        // The app is already running (a hot start): the launch screen hands the link on and closes.
        tap.putExtra("is_hot_start", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        // The first activity the launch screen started, checked below to be the transfer screen
        // for the link.
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(TransferReceiveActivity::class.java.name, started.component?.className)
        assertTrue(splash.isFinishing)
    }
}
