package my.com.dorrevia.user

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import gateway.UserSettingsOps
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.multilingual.AskSwitchLanguagePopup
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import android.content.Intent
import gateway.GatewayServer
import my.com.dorrevia.app.launcher.initializer.SimpleMainThreadStartUp
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.user.model.FirstLaunchUserInfoStorage
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.router.UserOtpVerifyNavigator
import my.com.dorrevia.user.router.UserSelectNavigator
import my.com.dorrevia.user.view.GuideActivity
import my.com.dorrevia.user.view.UserLoginActivity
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
 * The program's first screen with no session: the manifest's launcher, SplashActivity, asks
 * FirstLaunchUserInfoStorage whether this is a new install, opens the guide through UserRouter or
 * else the login screen through ILoginNavigator, and marks the first launch done.
 */
@RunWith(RobolectricTestRunner::class)
class UserStartTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        // The start's main-thread startup: Branch, whose session SplashActivity.onStart opens.
        SimpleMainThreadStartUp().create(RuntimeEnvironment.getApplication())
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
            .registerSingleton(IRegistrationMobileNavigator::class.java, RegistrationMobileNavigator())
            .registerSingleton(IRegistrationOtpNavigator::class.java, UserOtpVerifyNavigator())
            .registerSingleton(ISelectNavigator::class.java, UserSelectNavigator())
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(ILoginNavigator::class.java)
            .unregister(IRegistrationMobileNavigator::class.java)
            .unregister(IRegistrationOtpNavigator::class.java)
            .unregister(ISelectNavigator::class.java)
        UserTestSetup.stop(gateway)
    }

    /** Starts the activity the launcher intent resolves to; the screen it opens. */
    private fun launch(): String? {
        val app = RuntimeEnvironment.getApplication()
        // A cold start: screens an earlier test left open would make the splash take it as a hot one.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("is_hot_start", false)
        assertEquals(SplashActivity::class.java.name, launcher.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup().get()
        UserTestSetup.awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun aNewInstallOpensTheGuideOnceThenTheLogin() {
        FirstLaunchUserInfoStorage().saveFirstLaunch(true)

        assertEquals(GuideActivity::class.java.name, launch())
        assertEquals(UserLoginActivity::class.java.name, launch())
    }

    /**
     * Language switching on the guide, the first screen of a new install: its language menu's pick fetches that
     * language's copy pack from the server and switches the app to it, the menu showing its name.
     */
    @Test
    fun theGuidesLanguageMenuSwitchesTheAppToThePickedLanguage() {
        ClientHelper.initializeCommon() // the start opens the copy store
        TNGLanguageStoreManager.setCurrentLanguage(TNGLanguageEnumType.EN)
        gateway.store().putLanguagePack("ms_MY", "3", mapOf("home_title" to "Laman utama"))
        try {
            val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
            // The menu takes no click within a second of the last (SafeClickListener).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            guide.findViewById<View>(R.id.layout_multi_lang_select).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = guide.supportFragmentManager.findFragmentByTag("BottomMenu")!!
            val rows = menu.requireView().findViewById<RecyclerView>(R.id.rv)
            // The second row, Bahasa Melayu, as the list binds it.
            @Suppress("UNCHECKED_CAST") val list = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val row = list.createViewHolder(rows, list.getItemViewType(1)).also { list.bindViewHolder(it, 1) }
            row.itemView.performClick()
            val title = guide.findViewById<TextView>(R.id.ftv_multi_lang_title)
            UserTestSetup.awaitMain { title.text.toString() == "Bahasa Melayu" }

            assertEquals("Laman utama", TNGLanguageStoreManager.getCopyWritingString("home_title", "Home"))
            assertEquals(TNGLanguageEnumType.MY, TNGLanguageStoreManager.getCurrentLanguageType())
        } finally {
            TNGLanguageStoreManager.setCurrentLanguage(TNGLanguageEnumType.EN)
        }
    }

    /** The home's host for the ask-to-switch-language popup. */
    class HomeHost : BaseActivity()

    /**
     * Language switching for a signed-in user whose app language is not the device's: the home's popup offers
     * the device's language, whose pick fetches its pack, is kept on the user's server profile and
     * switches the app.
     */
    @Test
    fun aSignedInUsersPickOfTheDeviceLanguageIsKeptOnTheServer() {
        ClientHelper.initializeCommon() // the start opens the copy store
        val user = gateway.store().addUser("60", "123456782", "123456", 0)
        assertTrue(UserTestSetup.login("60", "123456782", "123456"))
        TNGLanguageStoreManager.setCurrentLanguage(TNGLanguageEnumType.MY)
        KeyValueStore.putBoolean(AskSwitchLanguagePopup.SETTING_PREFERENCE_LANG, false) // the user never chose to keep it
        try {
            val home = Robolectric.buildActivity(HomeHost::class.java).setup().get()
            AskSwitchLanguagePopup.isShowAskSwitchLangPopup(home.supportFragmentManager)
            shadowOf(Looper.getMainLooper()).idle()
            val popup = home.supportFragmentManager.findFragmentByTag("AskSwitchLanguagePopup")!!
            popup.requireView().findViewById<View>(R.id.system_lang_tv).performClick()
            UserTestSetup.awaitMain { TNGLanguageStoreManager.getCurrentLanguageType() == TNGLanguageEnumType.EN }

            assertEquals("{\"language\":\"en_US\"}",
                UserSettingsOps.profileDoc(gateway.store(), user.userId, "PREFER_STATIC", "LAST_PREFER_LANGUAGE"))
        } finally {
            TNGLanguageStoreManager.setCurrentLanguage(TNGLanguageEnumType.EN)
        }
    }
}
