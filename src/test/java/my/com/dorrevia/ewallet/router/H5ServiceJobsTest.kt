package my.com.dorrevia.ewallet.router

import androidx.fragment.app.FragmentActivity
import gateway.GatewayServer
import my.com.dorrevia.app.launcher.initializer.DeeplinkInitializer
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.home.services.HistoryNavigator
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.UserJobs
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

/**
 * Services whose native legacy screens stay out and that run as H5 pages: the home's history entry
 * and the lifestyle links open their page through the webview route (the deeplink router as the
 * start sets it up, logged in on the stand-in gateway, with the settings resolved as the start
 * resolves them, so the pages' base URL is the gateway's).
 */
@RunWith(RobolectricTestRunner::class)
class H5ServiceJobsTest {

    private lateinit var gateway: GatewayServer
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        gateway = UserJobs.start()
        System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        ClientHelper.initConfig(ClientHelper.client, EwalletConfigCenter(RuntimeEnvironment.getApplication()).tngBuildConfig)
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
        val app = RuntimeEnvironment.getApplication()
        TngRouterInitHelper().initPreInstalledApp(app)
        DeeplinkInitializer(AppstoreMicroApp(), ImplFilterInterceptor()).initialize(app)
        RouterParams.setSchemeUrl("")
        gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue(UserJobs.login("60", "123456789", "123456"))
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
        Hummingbird.unregister(ILoginNavigator::class.java)
        UserJobs.stop(gateway)
    }

    /** Job 136: the home's transaction history entry, with no remote config published. */
    @Test
    fun theHomeHistoryEntryOpensTheHistoryPage() {
        HistoryNavigator.openHomeHistory(activity)

        assertEquals(AppUrls.HISTORY_URL, PelnevanManager.getOpenPages().last())
    }

    /** Job 139: a lifestyle link (the movie route of app_minify.json). */
    @Test
    fun theMovieLinkOpensTheMoviePage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/movie")

        assertEquals(ClientHelper.tngBuildConfig.movieNewUrl, PelnevanManager.getOpenPages().last())
    }
}
