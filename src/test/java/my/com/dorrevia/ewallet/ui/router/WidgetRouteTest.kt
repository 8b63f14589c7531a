package my.com.dorrevia.ewallet.ui.router

import android.appwidget.AppWidgetManager
import android.view.View
import gateway.GatewayServer
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.ui.TngdAppWidget
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.IRegistrationMobileNavigator
import my.com.dorrevia.user.IRegistrationOtpNavigator
import my.com.dorrevia.user.ISelectNavigator
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.model.FirstLaunchUserInfoStorage
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.router.UserOtpVerifyNavigator
import my.com.dorrevia.user.router.UserSelectNavigator
import my.com.dorrevia.user.view.GuideActivity
import my.com.dorrevia.widget.R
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
 * A tap on the home-screen widget's Scan shortcut: TngdAppWidget's intent reaches RouterActivity,
 * whose WidgetRouter turns the shortcut into its deeplink. Logged out on a new install, the router
 * opens the guide and hands the launch screen the link, kept for after the login.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetRouteTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        // As the start's TngdActivityManagerInitializer does: a new process has launched no screen yet.
        TopActivityProvider.getInstance().init(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        // As UserPlugin.init does: the navigators UserRouter delegates to.
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
            .registerSingleton(IRegistrationMobileNavigator::class.java, RegistrationMobileNavigator())
            .registerSingleton(IRegistrationOtpNavigator::class.java, UserOtpVerifyNavigator())
            .registerSingleton(ISelectNavigator::class.java, UserSelectNavigator())
        RouterParams.setSchemeUrl("")
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(ILoginNavigator::class.java)
            .unregister(IRegistrationMobileNavigator::class.java)
            .unregister(IRegistrationOtpNavigator::class.java)
            .unregister(ISelectNavigator::class.java)
        UserTestSetup.stop(gateway)
    }

    @Test
    fun theScanShortcutLoggedOutOpensTheGuideAndKeepsItsLink() {
        val app = RuntimeEnvironment.getApplication()
        val storage = FirstLaunchUserInfoStorage()
        storage.saveFirstLaunch(true)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(TngdAppWidget::class.java, R.layout.tngd_app_widget)
        widgets.getViewFor(id).findViewById<View>(R.id.widgetScan_ll).performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)?.activityInfo?.name)

        val router = Robolectric.buildActivity(RouterActivity::class.java, tap).setup().get()
        // The router marks the install as launched once it has routed.
        UserTestSetup.awaitMain { !storage.isFirstLaunch() }

        val opened = generateSequence { shadowOf(router).nextStartedActivity }.map { it.component?.className }.toSet()
        assertEquals(setOf(GuideActivity::class.java.name, SplashActivity::class.java.name), opened)
        assertTrue(RouterParams.getSchemeUrl(), RouterParams.getSchemeUrl().endsWith("action=scan&widgetName=widget1"))
        assertTrue(router.isFinishing)
    }
}
