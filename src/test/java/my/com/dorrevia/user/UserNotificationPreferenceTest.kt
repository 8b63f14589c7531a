/*
 * Drives the notification preference flow under Robolectric against a local GatewayServer, which
 * the companion starts once per class, seeds with three categories and points the app at through a
 * system property. Each test signs a fresh number in and publishes it as the segmentation. It then
 * walks from page to page by taking each started Intent from an activity's shadow and building the
 * next activity from it. Compose screens are read through the unmerged semantics tree under the
 * window's ViewRootForTest: nodes are found by exact text, clicked through their OnClick action or
 * tapped with touch events at their centre, and switches are matched to a title by vertical
 * distance. The main looper is idled after every action, and for a whole second before each click
 * or tap that opens or changes something.
 */
package my.com.dorrevia.user

import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import gateway.UserSettingsOps
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.router.PreferenceMicroApp
import my.com.dorrevia.ewallet.router.ProfileMicroApp
import my.com.dorrevia.user.adapter.UserProfileGroupAdapter
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.multilang.PreferenceSettingI18n
import my.com.dorrevia.user.view.NotificationSettingActivity
import my.com.dorrevia.user.view.PreferenceSettingActivity
import my.com.dorrevia.user.view.UserProfileActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * The notification preference as the program reaches it: the profile hub's preference entry (shown to the numbers the
 * published segmentation names) opens the notification landing page, whose "preferred
 * notifications" card opens the preference page; there a category switched off and saved stays off
 * when the page opens again. The device's notifications are on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class UserNotificationPreferenceTest {

    companion object {
        /**
         * Set once in startGateway and shared by every test and helper; the store behind it holds
         * users, categories and published configs.
         */
        private lateinit var gateway: GatewayServer

        /** The start reaches the backend, so the stand-in gateway is up before it (as in UserLogoutTest). */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            // Cleared before the gateway starts, again in stopGateway, and after every test in
            // clearServices.
            clearRegistry()
            // With 0 the server picks its own port; the port actually used is read back through
            // port() on the next line.
            gateway = GatewayServer.start(0)
            // Cleared in stopGateway before the gateway closes.
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
            // One parent with two children; only the children's titles are looked up by the tests:
            // "Partner offers" is switched off and "Cashback and rewards" must stay on.
            UserSettingsOps.offerCategory(gateway.store(), "PROMO", null, 1, "Promotions")
            UserSettingsOps.offerCategory(gateway.store(), "PROMO_CASHBACK", "PROMO", 1, "Cashback and rewards")
            UserSettingsOps.offerCategory(gateway.store(), "PROMO_PARTNER", "PROMO", 2, "Partner offers")
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // The sign-in flag and stored key are reset after the gateway closes, so a later class
            // does not start with this class's login or its key.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
            clearRegistry()
            SecurityStoreProvider().putBoolean("isAutoLogin", false)
            AblEncryptHelper.saveEncryptData("", "")
        }
    }

    @After
    fun clearServices() {
        // Runs before clearRegistry and while the gateway is still up, because publishSegmentation
        // waits for the config center's reply.
        publishSegmentation(null) // the config center as with none published
        clearRegistry()
    }

    /**
     * A bare activity used only as the launcher whose started Intents are read back from its
     * shadow.
     */
    class Host : BaseActivity()

    /**
     * Depth-first, parent before children. It returns the first match, or null if none of the
     * views under view matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Idles 100 ms first so pending composition is drawn. The cast throws if the window has no
     * Compose root. The unmerged tree keeps text and toggle nodes apart, which switchOf relies on.
     */
    private fun root(page: android.app.Activity): SemanticsNode {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = find(page.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        return root.semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Flattens the tree in preorder, each node ahead of its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Needs an exact match against one of the node's Text entries. A null result is what the tests
     * use to assert that a label is absent.
     */
    private fun withText(page: android.app.Activity, text: String): SemanticsNode? =
        all(root(page)).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Runs the click of the nearest node at or above [node] that takes one. */
    private fun click(node: SemanticsNode) {
        // Walks from the node up through its parents. If none carries OnClick, at ends as null and
        // the !! below throws instead of clicking nothing.
        var at: SemanticsNode? = node
        while (at != null && at.config.getOrNull(SemanticsActions.OnClick) == null) at = at.parent
        at!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A finger's tap on [node] (the kit's buttons take their clicks from the touch events). */
    private fun tap(page: android.app.Activity, node: SemanticsNode) {
        // The centre in root coordinates is used directly as the event position on the Compose
        // view. DOWN and UP share the down time t, and UP is stamped 50 ms later so it reads as a
        // short tap.
        val view = (find(page.window.decorView) { it is ViewRootForTest } as ViewRootForTest).view
        val at = node.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The switch on the row of the category titled [title]. */
    private fun switchOf(page: android.app.Activity, title: String): SemanticsNode {
        // Picks the toggleable node whose centre is vertically nearest the title's centre.
        // Example: with the title at y = 300 and switches at 280 and 360, the distances are 20 and
        // 60, so the switch at 280 is chosen. It throws if the title or every switch is missing.
        val y = withText(page, title)!!.boundsInRoot.center.y
        return all(root(page)).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .minByOrNull { abs(it.boundsInRoot.center.y - y) }!!
    }

    /**
     * Can be called more than once on the same landing page, because each call consumes the Intent
     * it started through nextStartedActivity. The wait for "Partner offers" lasts until the
     * categories from the gateway are on screen.
     */
    private fun openPreferencePage(landing: NotificationSettingActivity): PreferenceSettingActivity {
        // Clicks within a second of the last are dropped (ThrottleClickImpl).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(withText(landing, PreferenceSettingI18n().getPreferredTitle())!!)
        // nextStartedActivity removes the Intent from the shadow, so the second call sees only the
        // Intent from its own click.
        val toPage = shadowOf(landing).nextStartedActivity
        assertEquals(PreferenceSettingActivity::class.java.name, toPage.component?.className)
        val page = Robolectric.buildActivity(PreferenceSettingActivity::class.java, toPage).setup().get()
        UserTestSetup.awaitMain { withText(page, "Partner offers") != null }
        return page
    }

    /** Signs [phone] in, the number the published segmentation shows the preference entry to. */
    private fun signIn(phone: String) {
        // Each test passes its own number, so the shared store never gets the same user twice.
        val store = gateway.store()
        store.addUser("60", phone, "123456", 0)
        // Gives the active network the internet capability, so the app sees a connection before it
        // logs in.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The PIN key is kept process-wide: one an earlier class's gateway gave would not open on this one.
        AblEncryptHelper.saveEncryptData("", "")
        assertTrue(UserTestSetup.login("60", phone, "123456"))
        // Published only after the login succeeds, so the hub's preference entry is shown to this
        // number.
        publishSegmentation(phone)
    }

    /** Publishes the segmentation (null: withdraws it) and waits until the config center holds it. */
    private fun publishSegmentation(phone: String?) {
        // Writes the value into the gateway's config store and refreshes until the version the app
        // reports equals the store's version. A failed refresh counts the latch down with held
        // still -1, so the loop repeats instead of passing. Any attempt with no reply within 15 s
        // fails the test.
        val configs = AliserviceOps.configs(gateway.store())
        do {
            if (phone == null) configs.remove("user_notification_segmentation")
            else configs.put("user_notification_segmentation", phone)
            val done = CountDownLatch(1)
            var held = -1L
            AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
                override fun onConfigUpdateSuccess(version: Long) { held = version; done.countDown() }
                override fun onConfigUpdateFailed(namespace: String?, reason: String?) { done.countDown() }
            })
            AMCSConfigCenter.refreshAMCSConfig()
            assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        } while (held != configs.version())
    }

    /**
     * Throws if the matched node has no toggle state; switchOf only returns nodes that have one.
     */
    private fun state(page: PreferenceSettingActivity, title: String) =
        switchOf(page, title).config[SemanticsProperties.ToggleableState]

    @Test
    fun aCategorySwitchedOffOnThePreferencePageStaysOffWhenItOpensAgain() {
        signIn("123456786")
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        ProfileMicroApp().launch(host, listOf("dl", "profile"), emptyMap())
        val hub = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val items = hub.binding.userProfileGeneralRecyclerView.adapter as UserProfileGroupAdapter
        // A missing PREFERENCE key gives -1, and the data[-1] lookup below then throws.
        val position = items.data.indexOfFirst { it.key == ProfileItem.Key.PREFERENCE }
        assertTrue(items.data[position].visible)
        // The row's tap, as the list hands it to the hub's item holder.
        items.getOnItemClickListener()!!.onItemClick(items, hub.binding.userProfileGeneralRecyclerView, position)
        val toLanding = shadowOf(hub).nextStartedActivity
        assertEquals(NotificationSettingActivity::class.java.name, toLanding.component?.className)
        val landing = Robolectric.buildActivity(NotificationSettingActivity::class.java, toLanding).setup().get()

        val page = openPreferencePage(landing)
        assertEquals(ToggleableState.On, state(page, "Partner offers"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(page, switchOf(page, "Partner offers"))
        UserTestSetup.awaitMain { withText(page, PreferenceSettingI18n().getSave()) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(page, withText(page, PreferenceSettingI18n().getSave())!!)
        // The save label going away marks the save as finished before the page is opened again.
        UserTestSetup.awaitMain { withText(page, PreferenceSettingI18n().getSave()) == null }

        val again = openPreferencePage(landing)
        assertEquals(ToggleableState.Off, state(again, "Partner offers"))
        // The sibling category is checked too, so a save that switched the whole group off would
        // fail here.
        assertEquals(ToggleableState.On, state(again, "Cashback and rewards"))
    }

    /** With the device's notifications off, the page (here through its link) asks for them first and its switches don't move. */
    @Test
    fun withTheDevicesNotificationsOffThePageAsksForThemAndHoldsItsSwitches() {
        // A different number from the first test, so the gateway store does not get a duplicate
        // user.
        signIn("123456787")
        val app = RuntimeEnvironment.getApplication()
        // The notification setting is changed before the page is built, so the page reads it as
        // off when it is created.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        PreferenceMicroApp().launch(host, mutableListOf("dl", "preference", "setting"), mutableMapOf())
        val toPage = shadowOf(host).nextStartedActivity
        assertEquals(PreferenceSettingActivity::class.java.name, toPage.component?.className)
        val page = Robolectric.buildActivity(PreferenceSettingActivity::class.java, toPage).setup().get()
        UserTestSetup.awaitMain { withText(page, "Partner offers") != null }

        assertNotNull(withText(page, PreferenceSettingI18n().goToSettingBannerTitle()))
        val partner = switchOf(page, "Partner offers")
        // The switch is expected to be marked Disabled in its semantics. The tap below then checks
        // that touch input does not change it either.
        assertTrue(SemanticsProperties.Disabled in partner.config)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(page, partner)
        // The save label appears only after a switch changes, so its absence shows the tap changed
        // nothing.
        assertNull(withText(page, PreferenceSettingI18n().getSave()))
        assertEquals(ToggleableState.On, state(page, "Partner offers"))
    }
}
