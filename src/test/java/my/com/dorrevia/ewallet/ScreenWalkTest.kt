package my.com.dorrevia.ewallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.torlador.uikitsdk.view.PinCodeView
import gateway.GatewayServer
import java.time.Duration
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.locationprompt.LocationPromptDialog
import my.com.dorrevia.common.widget.BottomSelectDialogFragment
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.home.HomeScreenTest
import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.user.UserAccountRecoveryTest
import my.com.dorrevia.user.model.FirstLaunchUserInfoStorage
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.view.GuideActivity
import my.com.dorrevia.user.view.LoginCommonIssueActivity
import my.com.dorrevia.user.view.UserLoginActivity
import my.com.dorrevia.user.view.UserPinActivity
import my.com.dorrevia.user.view.UserRegistrationMobileActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowTextView

/**
 * The first screens on a phone of 360 by 740 dp, drawn with native graphics and walked by touch
 * from the start: a new install's guide and its language sheet, sign-up, the login page and the
 * pages it leads to, the PIN page and, after the login, the home, its location prompt and its
 * reload drawer. Each control the walk takes is
 * drawn with a size, lies on the screen and answers a touch at its centre. The chatbot glow, the
 * PIN boxes and the home's refresh header parse their colours from hidden strings, which are not
 * decoded here: they are drawn without their look, as in the user and home tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class, qualifiers = "w360dp-h740dp-port-xhdpi", instrumentedPackages = ["com.torlador.uikitsdk.view"],
    shadows = [UserAccountRecoveryTest.ShadowGlowingButtonView::class, ScreenWalkTest.ShadowPinBoxes::class,
        HomeScreenTest.ShadowRefreshLoading::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {

    companion object {
        private lateinit var gateway: GatewayServer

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

    /** A new install, online, with no PIN key of another gateway kept. */
    @Before
    fun newInstall() {
        // Frames come as the clock moves, so a screen's endless animation doesn't hold the looper.
        ShadowChoreographer.setPaused(true)
        UserInfoStorage().logout()
        idle()
        FirstLaunchUserInfoStorage().saveFirstLaunch(true)
        AblEncryptHelper.saveEncryptData("", "")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun logOut() {
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun <T : Activity> open(opened: Intent, page: Class<T>): T {
        assertEquals(page.name, opened.component?.className)
        return Robolectric.buildActivity(page, opened).setup().get().also { idle() }
    }

    /** What [find] finds, once the gateway has answered and the page's own delays have run. */
    private fun <T : Any> await(what: String, find: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (find() == null && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        return find() ?: throw AssertionError("no $what")
    }

    /** The screen [page] opens next. */
    private fun next(page: Activity): Intent =
        await("screen opened by ${page.javaClass.simpleName}") { shadowOf(page).peekNextStartedActivity() }
            .also { shadowOf(page).nextStartedActivity }

    /** Touches [view] at its centre in [root]'s window, once it is drawn there whole. */
    private fun tap(root: View, view: View) {
        idle()
        val name = root.resources.getResourceEntryName(view.id)
        val at = IntArray(2).also(view::getLocationInWindow)
        assertTrue("$name is drawn", view.isShown && view.width > 0 && view.height > 0)
        assertTrue("$name is on the screen", at[0] >= 0 && at[1] >= 0 &&
            at[0] + view.width <= root.width && at[1] + view.height <= root.height)
        // A click throttled against the last one waits it out.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun tap(page: Activity, id: Int) = tap(page.window.decorView, page.findViewById(id))

    private fun tapTo(page: Activity, id: Int): Intent {
        tap(page, id)
        return next(page)
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    /**
     * The PIN boxes without their look (as UserForgotPinTest's shadow has them) and without the
     * keyboard they call up, which their skipped setup leaves them no context to reach.
     */
    @Implements(PinCodeView::class)
    class ShadowPinBoxes : ShadowTextView() {
        @Implementation
        protected fun __constructor__(context: Context, attrs: AttributeSet) {}

        @Implementation
        fun showSoftKeyboard() {}
    }

    @Test
    fun aNewInstallIsWalkedByTouchFromTheGuideToTheHome() {
        gateway.store().addUser("60", "123456789", "123456", 12345)
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("is_hot_start", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val guide = open(next(splash), GuideActivity::class.java)

        tap(guide, R.id.layout_multi_lang_select)
        val sheet = guide.supportFragmentManager.fragments.filterIsInstance<BottomSelectDialogFragment>().single()
        val sheetRoot = sheet.requireDialog().window!!.decorView
        tap(sheetRoot, sheetRoot.findViewById(R.id.iv_choose_close))
        assertTrue("the language sheet closes", sheet.dialog?.isShowing != true)

        assertEquals(UserRegistrationMobileActivity::class.java.name, tapTo(guide, R.id.cbb_botton).component?.className)
        val login = open(tapTo(guide, R.id.ftv_bottom_click_text), UserLoginActivity::class.java)
        assertEquals(LoginCommonIssueActivity::class.java.name, tapTo(login, R.id.ftv_need_help_login).component?.className)
        assertEquals(UserRegistrationMobileActivity::class.java.name, tapTo(login, R.id.userForgotPINBtn).component?.className)
        assertEquals(UserRegistrationMobileActivity::class.java.name, tapTo(login, R.id.userLoginInBtn).component?.className)

        val phone = login.findViewById<View>(R.id.layout_country_select).all().filterIsInstance<EditText>().single()
        tap(login.window.decorView, phone)
        phone.setText("123456789")
        val pin = open(tapTo(login, R.id.userContinueBtn), UserPinActivity::class.java)
        // The PIN boxes are drawn without their look here: the PIN goes in as they pass it on.
        pin.login("123456")

        val home = open(next(pin), HomeListActivity::class.java)
        val balance = home.window.decorView.all().filterIsInstance<TextView>().single { it.id == R.id.home_balance_tv_amount }
        assertEquals("RM 123.45", balance.text.toString())
        // The home's first popup asks for the location; a later answer closes it.
        val prompt = await("location prompt") {
            home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<LocationPromptDialog>().firstOrNull()
        }
        val promptRoot = prompt.requireDialog().window!!.decorView
        tap(promptRoot, promptRoot.findViewById(R.id.maybe_later))
        assertTrue("the location prompt closes", prompt.dialog?.isShowing != true)
        // A user not yet verified picks the balance to reload in the home's drawer.
        tap(home, R.id.home_reload_tv_big)
        val shown = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue("reload opens the balance drawer", shown.any { it is SelectBalanceAccountPopupFragment && it.dialog?.isShowing == true })
    }
}
