package my.com.dorrevia.user

import android.net.ConnectivityManager
import my.com.dorrevia.ewallet.clearRegistry
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.ProfileAppContentActivityI18n
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.common.reach.ReachManager
import androidx.lifecycle.MutableLiveData
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import gateway.UserOps
import gateway.UserProfileOps
import gateway.UserSecAuthOps
import android.widget.RadioButton
import android.widget.TextView
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.user.model.secauth.SecAuthItem
import my.com.dorrevia.user.model.secauth.UserSecAuthGroupAdapter
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity
import my.com.dorrevia.user.multilang.UserSecAuthMethodSelectionActivityI18n
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import gateway.UserSettingsOps
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.member.ILoginStorage
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.ewallet.router.ProfileMicroApp
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout
import android.widget.ProgressBar
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.user.model.SecurityScoreItem
import my.com.dorrevia.user.view.UserSqVerifyActivity
import my.com.dorrevia.ewallet.ui.newprofile.H5DebugActivity
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.user.familywallet.FamilyWalletStorage
import my.com.dorrevia.user.model.FirstLaunchUserInfoStorage
import my.com.dorrevia.user.adapter.UserProfileGroupAdapter
import my.com.dorrevia.user.consent.DeviceScanConsentManagerImpl
import my.com.dorrevia.user.consent.UserConsentStorageImpl
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.profile.banner.ProfileBannerModel.AutoDebitBanner
import my.com.dorrevia.user.model.profileitem.LogoutManager
import my.com.dorrevia.user.view.UserLoginActivity
import my.com.dorrevia.user.view.ProfileAppProtectionActivity
import my.com.dorrevia.user.view.UserProfileActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * The user's own logout: the profile's logout item (LogoutManager) shows its dialog,
 * whose confirm sends customer.logout, clears the stored login, tells the plugins and opens the
 * login screen (and a later start opens it too); and the
 * profile hub itself as the profile route opens it, with the business wallet banner the
 * CDP pushes for its space, which its close button hides for the user, and its
 * wallet-limit row's way to the tier page and app-protection row's to its page; and its version
 * label's way to the H5 debug tool.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class UserLogoutTest {

    /** Stands for the profile hub the logout item sits in. */
    class ProfileHost : BaseActivity()

    companion object {
        private lateinit var gateway: GatewayServer

        /** The start reaches the backend, so the stand-in gateway is up before it (as in AppStartTest). */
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
            SecurityStoreProvider().putBoolean("isAutoLogin", false)
            AblEncryptHelper.saveEncryptData("", "")
        }
    }

    /** A PIN key kept from an earlier gateway would not open on this one. */
    @Before
    fun forgetPinKey() {
        AblEncryptHelper.saveEncryptData("", "")
    }

    /** Each test's HiltApp start registers the services again; the config center is left as with none published. */
    @After
    fun clearServices() {
        published.toList().forEach { publish(it, on = false) }
        clearRegistry()
    }

    @Test
    fun loggingOutFromTheProfileEndsTheSessionAndOpensTheLogin() {
        gateway.store().addUser("60", "123456789", "123456", 0)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        val sessionId = Hummingbird.provide(ILoginStorage::class.java).getSessionId()
        assertNotNull(gateway.store().sessionUser(sessionId))
        // Kept per user; the home plugin clears it for the user it hears log out.
        val familyWallet = FamilyWalletStorage(Hummingbird.provide(ILoginStorage::class.java).getAccountId())
        familyWallet.updateFamilyWalletAcceptedPopupShown(true)
        val profile = Robolectric.buildActivity(ProfileHost::class.java).setup().get()

        LogoutManager(MutableLiveData()).onClick(profile)
        profile.supportFragmentManager.executePendingTransactions()
        val dialog = profile.supportFragmentManager.fragments.first { it.javaClass.simpleName == "LogoutDialog" }
        dialog.requireView().findViewById<android.view.View>(R.id.btn_primary).performClick()
        UserTestSetup.awaitMain { gateway.store().sessionUser(sessionId) == null }
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(Hummingbird.provide(ILoginStorage::class.java).isLogin())
        assertFalse(familyWallet.familyWalletAcceptedPopupShowed())
        assertEquals(UserLoginActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        assertTrue(profile.isFinishing)
        // A cold start of the app after it (not a new install) opens the login, not home.
        FirstLaunchUserInfoStorage().saveFirstLaunch(false)
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("is_hot_start", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        UserTestSetup.awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(UserLoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theProfileRouteOpensTheHubWithItsSections() {
        val user = gateway.store().addUser("60", "123456780", "123456", 0).apply { name = "Lim Wei Ling"; ekyc = true }
        // A failed auto-debit charge, whose banner the hub shows.
        publish("profile_auto_debit_banner")
        UserProfileOps.authorizeAutoDebit(gateway.store(), user, "M100", "Tenaga Bill")
        UserProfileOps.chargeFailed(gateway.store(), user, "M100")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456780", "123456"))
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup().get()

        ProfileMicroApp().launch(host, listOf("dl", "profile"), emptyMap())
        val hub = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        fun keys(list: RecyclerView) = (list.adapter as UserProfileGroupAdapter).data.map { it.key }
        // The hub is the signed-in user's: its storage holds the account the gateway logged in.
        assertEquals(user.userId, hub.userInfoStorage.getAccountId())
        assertTrue(ProfileItem.Key.CHANGE_SIX_PIN in keys(hub.binding.userProfileSecurityRecyclerView))
        assertEquals(ProfileItem.Key.LOG_OUT, keys(hub.binding.userProfileGeneralRecyclerView).last())
        assertTrue(keys(hub.binding.userProfilePaymentRecyclerView).isNotEmpty())
        // The section tabs' titles.
        assertEquals(listOf(R.string.user_profile_payment, R.string.user_profile_security, R.string.user_profile_general, R.string.user_profile_business)
            .map(hub::getString), hub.binding.run { listOf(userProfilePaymentTabTitle, userProfileSecurityTabTitle,
                userProfileGeneralTabTitle, userProfileBusinessTabTitle).map { it.text.toString() } })
        // The header's name and the banner's title.
        assertEquals("Lim Wei Ling", hub.binding.profileHeader.userProfileUserName.text.toString())
        UserTestSetup.awaitMain { hub.binding.userProfileBanner.visibility == View.VISIBLE }
        assertEquals(AutoDebitBanner.titleI18n.copyWriting, hub.binding.userProfileBannerTitle.text.toString())
        // The header as the hub's presenters fill it: the user's tier (PRO with e-KYC, which has no
        // upgrade banner) and DuitNow account number.
        val header = hub.binding.profileHeader
        UserTestSetup.awaitMain { header.userProfileEkycStatus.text.isNotEmpty() && header.txtDuitnowAccountNumber.text.isNotEmpty() }
        assertEquals(I18n("profile.tier_status.PRO", R.string.user_tier_pro).copyWriting, header.userProfileEkycStatus.text.toString())
        assertEquals(View.GONE, header.groupUpgradeTier.visibility)
        assertEquals(user.loginId(), header.txtDuitnowAccountNumber.text.toString())
        // The security score section's banner row: 25 for the e-KYC alone.
        val score = hub.binding.profileSecurityScoreRecycleView
        UserTestSetup.awaitMain { ((score.adapter as UserProfileGroupAdapter).data[0] as SecurityScoreItem).securityLevel != null }
        score.measure(0, 0)
        score.layout(0, 0, 1080, 1920)
        assertEquals(25, score.getChildAt(0).findViewById<ProgressBar>(R.id.progress_security).progress)
    }

    /** The security-score route opens the hub on its security tab. */
    @Test
    fun theSecurityScoreRouteOpensTheHubOnItsSecurityTab() {
        gateway.store().addUser("60", "123456787", "123456", 0)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456787", "123456"))
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup().get()

        ProfileMicroApp().launch(host, listOf("dl", "profile", "scScore"), emptyMap())
        val hub = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        assertEquals(View.VISIBLE, hub.binding.userProfileSecurityTabIndicator.visibility)
        assertEquals(View.INVISIBLE, hub.binding.userProfilePaymentTabIndicator.visibility)
    }

    /**
     * The payments method page shows the methods the server holds for the group, the one in
     * use checked; the PIN picked there is what the server and the page show next.
     */
    @Test
    fun aPaymentMethodPickedOnItsPageIsReadBack() {
        val user = gateway.store().addUser("60", "123456779", "123456", 0)
        UserSecAuthOps.useDeviceBio(gateway.store(), user.userId, "PAYMENTS")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456779", "123456"))
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup().get()

        /** Opens the page; then a method's row as the list binds it, or null while the group has no such method. */
        fun open(): Pair<UserSecAuthGroupAdapter, (SecAuthItem.Key) -> View?> {
            UserRouter.navigateToUserSecAuthMethodSelectionForPayment(host)
            val page = Robolectric.buildActivity(UserSecAuthMethodSelectionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            // The group's title in the title bar, and the passkey link's word.
            UserSecAuthMethodSelectionActivityI18n().run { assertEquals(listOf(titleForPayment, passkeyLink), listOf(
                page.findViewById<CommonTitleView>(R.id.common_title_view).titleText.text.toString(),
                page.findViewById<TextView>(R.id.passkeyBottomLink).text.toString())) }
            val rows = page.findViewById<RecyclerView>(R.id.user_rv_secauth_method)
            val adapter = rows.adapter as UserSecAuthGroupAdapter
            return adapter to { key ->
                val position = adapter.data.indexOfFirst { it.key == key }
                if (!adapter.data[position].visible) null
                else adapter.createViewHolder(rows, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
            }
        }
        fun View?.checked() = this?.findViewById<RadioButton>(R.id.rb)?.isChecked
        val (adapter, methods) = open()
        UserTestSetup.awaitMain { methods(SecAuthItem.Key.DEVICE_BIO).checked() == true }
        assertEquals(false, methods(SecAuthItem.Key.PIN).checked())

        // The PIN row's tap, as the list hands it to its manager (rows take no tap within a second of the last).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(host), adapter.data.indexOfFirst { it.key == SecAuthItem.Key.PIN })
        UserTestSetup.awaitMain { methods(SecAuthItem.Key.PIN).checked() == true }

        // Read back from the server by the page opened again.
        UserAuthMethodManager.clearUserAuthMethodInfo()
        val again = open().second
        UserTestSetup.awaitMain { again(SecAuthItem.Key.PIN).checked() == true }
        assertEquals(false, again(SecAuthItem.Key.DEVICE_BIO).checked())
    }

    /** The hub's Edit asks the security question (the check the edit-profile flow runs by default), then opens edit profile. */
    @Test
    fun theHubsEditOpensEditProfileAfterTheSecurityQuestion() {
        val user = gateway.store().addUser("60", "123456788", "123456", 0)
        UserOps.setSecurityQuestion(gateway.store(), user, "Q1", "Blue")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456788", "123456"))
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup().get()
        ProfileMicroApp().launch(host, listOf("dl", "profile"), emptyMap())
        val hub = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        hub.binding.profileHeader.profileEdit.performClick()
        val verify = Robolectric.buildActivity(UserSqVerifyActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        verify.findViewById<CustomTextSelectLayout>(R.id.pin_verification_sq_sl).tvContent.text = "Q1"
        verify.findViewById<CustomEditText>(R.id.pin_verification_sq_il).editText.setText("Blue")
        val before = PelnevanManager.getOpenPages().size
        verify.findViewById<View>(R.id.pin_verification_submit_btn).performClick()
        UserTestSetup.awaitMain { PelnevanManager.getOpenPages().size > before }

        assertTrue(PelnevanManager.getOpenPages().last().contains("s/profile/index.html#/edit"))
    }

    @Test
    fun theHubShowsTheBusinessWalletBannerPushedForItsSpaceUntilClosed() {
        gateway.store().addUser("60", "123456781", "123456", 0)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456781", "123456"))
        val banner = JSONObject().fluentPut("contentId", "biz-1").fluentPut("data", JSONObject()
            .fluentPut("imgUrl", "https://cdp.example/biz.png").fluentPut("href", "tngdwallet://dl/bizwallet").toJSONString())
        ReachManager.getInstance().deliver("IAP-CDP-GLOBAL", JSONArray().fluentAdd(JSONObject()
            .fluentPut("operate_type", "refresh_space").fluentPut("body", JSONArray().fluentAdd(JSONObject()
                .fluentPut("spaceCode", "PROFILE_BIZ_WALLET_BANNER").fluentPut("cdpContentInfos", JSONArray().fluentAdd(banner))))).toJSONString())
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup().get()

        ProfileMicroApp().launch(host, listOf("dl", "profile"), emptyMap())
        val hub = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        UserTestSetup.awaitMain { hub.binding.profileBizWalletBanner.visibility == View.VISIBLE }

        // The close button takes no click within a second of the last (SafeClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        hub.binding.profileBizWalletClose.performClick()
        UserTestSetup.awaitMain { hub.binding.profileBizWalletBanner.visibility == View.GONE }
    }

    private val published = mutableSetOf<String>()

    /** Publishes [switch] ON (or withdraws it) and waits until the config center holds it (as in UserProfileBannerTest). */
    private fun publish(switch: String, on: Boolean = true) {
        if (on) published += switch else published -= switch
        val configs = AliserviceOps.configs(gateway.store())
        do {
            if (on) configs.put(switch, "ON") else configs.remove(switch)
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

    /** The tier entry: the hub's wallet-limit row (under its published switch) opens the tier page for a user without e-KYC. */
    @Test
    fun theHubsWalletLimitRowOpensTheTierPageForAUserWithoutEkyc() {
        gateway.store().addUser("60", "123456784", "123456", 0)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456784", "123456"))
        publish("user_limit_switch")
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup().get()
        ProfileMicroApp().launch(host, listOf("dl", "profile"), emptyMap())
        val hub = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val items = hub.binding.userProfileGeneralRecyclerView.adapter as UserProfileGroupAdapter
        val position = items.data.indexOfFirst { it.key == ProfileItem.Key.TIER }
        assertTrue(items.data[position].visible)
        val before = PelnevanManager.getOpenPages().size

        // The row's tap, as the list hands it to the hub's item holder.
        items.getOnItemClickListener()!!.onItemClick(items, hub.binding.userProfileGeneralRecyclerView, position)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(before + 1, PelnevanManager.getOpenPages().size)
        assertTrue(PelnevanManager.getOpenPages().last()
            .startsWith(ClientHelper.getTngBuildConfig().webBaseUrl + "s/user-tiering/index.html#"))
    }

    /** The app-protection entry: the hub's app-protection row (under its switch) asks the gateway for the device-scan consent and opens the protection page with it. */
    @Test
    fun theHubsAppProtectionRowOpensThePageWithTheConsentTheServerHolds() {
        gateway.store().addUser("60", "123456785", "123456", 0)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456785", "123456"))
        publish("APP_PROTECTION_SWITCH")
        // The user accepted the device scan earlier; the phone no longer keeps the answer.
        val consent = DeviceScanConsentManagerImpl()
        consent.upsertConsentStateBasedOnUserAction("ACCEPTED")
        UserTestSetup.awaitMain { consent.upsertConsentState.value?.finishPopup == true }
        UserConsentStorageImpl().clear()
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup().get()
        ProfileMicroApp().launch(host, listOf("dl", "profile"), emptyMap())
        val hub = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = hub.binding.userProfileSecurityRecyclerView
        val items = list.adapter as UserProfileGroupAdapter
        val position = items.data.indexOfFirst { it.key == ProfileItem.Key.APP_PROTECTION }
        assertTrue(items.data[position].visible)

        items.getOnItemClickListener()!!.onItemClick(items, list, position)
        UserTestSetup.awaitMain { shadowOf(hub).peekNextStartedActivity() != null }

        val page = shadowOf(hub).nextStartedActivity
        assertEquals(ProfileAppProtectionActivity::class.java.name, page.component?.className)
        assertEquals("ACCEPTED", page.getStringExtra("device_scan_consent_state"))
    }

    /** The e-mail verification entry: the hub's security-score e-mail row sends the verification email to the user's address. */
    @Test
    fun theHubsSecurityEmailRowSendsTheVerificationEmail() {
        gateway.store().addUser("60", "123456778", "123456", 0).email = "tan@example.com"
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456778", "123456"))
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup().get()
        ProfileMicroApp().launch(host, listOf("dl", "profile"), emptyMap())
        val hub = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = hub.binding.profileSecurityScoreRecycleView
        val items = list.adapter as UserProfileGroupAdapter
        val position = items.data.indexOfFirst { it.key == ProfileItem.Key.EMAIL_VERIFICATION }

        items.getOnItemClickListener()!!.onItemClick(items, list, position)

        // The link the email carries opens (once).
        var opened = false
        UserTestSetup.awaitMain { opened = opened || UserSettingsOps.openVerificationLink(gateway.store(), "tan@example.com"); opened }
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The node of [page]'s Compose content showing [text], or null. */
    private fun withText(page: android.app.Activity, text: String): SemanticsNode? {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val root = find(page.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }

    /** A finger's tap on [node] (the kit's buttons take their clicks from the touch events, as in UserNotificationPreferenceTest). */
    private fun tap(page: android.app.Activity, node: SemanticsNode) {
        val view = (find(page.window.decorView) { it is ViewRootForTest } as ViewRootForTest).view
        val at = node.boundsInRoot.center
        val t = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /** The app-protection page: a user who never answered turns app protection on there, and the consent is saved on the gateway. */
    @Test
    fun appProtectionTurnedOnOnItsPageIsSaved() {
        gateway.store().addUser("60", "123456786", "123456", 0)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456786", "123456"))
        UserConsentStorageImpl().clear()
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup().get()
        UserRouter.navigateToAppProtectionScreen(host, "NONE")
        val page = Robolectric.buildActivity(ProfileAppProtectionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val i18n = ProfileAppContentActivityI18n()

        // Taps within a second of the last are dropped (as on the preference page).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        tap(page, withText(page, i18n.appProtectionOffCta)!!)
        UserTestSetup.awaitMain { withText(page, i18n.appProtectionOnCta) != null }

        // Read back from the gateway, not from what the phone kept.
        UserConsentStorageImpl().clear()
        val consent = DeviceScanConsentManagerImpl()
        var done = false
        consent.initConsentFlow { done = true }
        UserTestSetup.awaitMain { done }
        assertTrue(consent.isConsented())
        UserConsentStorageImpl().clear()
    }

    /**
     * The H5 debug tool, on this SIT build (a developer's): the hub's version label, tapped
     * again and again, opens the developer center, whose app-container row opens a typed page.
     */
    @Test
    fun theVersionLabelTappedOftenOpensTheDeveloperCenterWhichOpensAPage() {
        gateway.store().addUser("60", "123456783", "123456", 0)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        assertTrue(UserTestSetup.login("60", "123456783", "123456"))
        val host = Robolectric.buildActivity(ProfileHost::class.java).setup().get()
        ProfileMicroApp().launch(host, listOf("dl", "profile"), emptyMap())
        val hub = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // From the eighth tap on, the tool dialog and the debug page take turns.
        var opened: android.content.Intent? = null
        for (tap in 1..10) {
            hub.binding.userProfileVersion.performClick()
            opened = shadowOf(hub).nextStartedActivity ?: continue
            break
        }
        assertEquals(H5DebugActivity::class.java.name, opened!!.component!!.className)

        val center = Robolectric.buildActivity(H5DebugActivity::class.java, opened).setup().get()
        val rows = center.findViewById<RecyclerView>(my.com.dorrevia.ewallet.R.id.recycler)
        @Suppress("UNCHECKED_CAST") val list = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        list.createViewHolder(rows, list.getItemViewType(0)).also { list.bindViewHolder(it, 0) }.itemView.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<CustomEditText>(my.com.dorrevia.ewallet.R.id.enter_path).editText.setText("https://h5.example/debug.html")
        val before = PelnevanManager.getOpenPages().size
        dialog.findViewById<View>(my.com.dorrevia.ewallet.R.id.input_quote_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(before + 1, PelnevanManager.getOpenPages().size)
        assertTrue(PelnevanManager.getOpenPages().last().startsWith("https://h5.example/debug.html"))
    }
}
