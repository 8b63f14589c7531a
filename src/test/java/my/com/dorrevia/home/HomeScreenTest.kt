package my.com.dorrevia.home

import android.Manifest
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.torlador.uikitsdk.view.RefreshLoading
import java.time.Duration
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLinearLayout
import my.com.dorrevia.ewallet.clearRegistry
import android.content.pm.PackageManager
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.urls.CdpActionType
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import gateway.HomeOps
import gateway.PaymentOps
import gateway.Store
import gateway.TransferOps
import gateway.TransportationOps
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import model.HomeBean
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.fund.LongTngAmount
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.locationprompt.LocationDialogPromptUtils
import my.com.dorrevia.common.locationprompt.LocationPromptDialog
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import my.com.dorrevia.funding.balance.CbhBalanceStorage
import my.com.dorrevia.funding.balance.HideBalanceHelper
import my.com.dorrevia.funding.balance.isRefreshBalance
import my.com.dorrevia.home.adapter.HomeHighlightAdapter
import my.com.dorrevia.home.checklist.model.ChecklistDisplayItem
import my.com.dorrevia.home.checklist.model.ChecklistState
import my.com.dorrevia.home.checklist.model.enums.CheckListType
import my.com.dorrevia.home.checklist.model.enums.Region
import my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel
import my.com.dorrevia.home.control.HomePageController
import my.com.dorrevia.home.control.LoyaltyBig3Manager
import my.com.dorrevia.home.control.i18n.Big3I18n
import my.com.dorrevia.home.dialogs.assets.DetailBalancePopupFragment
import my.com.dorrevia.home.dialogs.crossboard.CrossBoardNationalDialogFragment
import my.com.dorrevia.home.dialogs.crossboard.buildDefaultRegion
import my.com.dorrevia.home.ekyc.FWEkycVerifyActivity
import my.com.dorrevia.home.dialogs.assets.bean.DetailBalanceAccountBeanOld
import my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel
import my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel
import my.com.dorrevia.home.fragment.MysHomeFragment
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView
import my.com.dorrevia.home.moniter.HomeTracker
import my.com.dorrevia.home.services.mpc.HomeServicesViewModel
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.payment.common.PaymentRegionStorage
import my.com.dorrevia.transportation.common.tracker.ITransportationHomeTracker
import my.com.dorrevia.home.ui.startHomeActivity
import my.com.dorrevia.home.utils.ConsolidatedTollBean
import my.com.dorrevia.home.utils.PayDirectBean
import my.com.dorrevia.home.utils.RFIDBean
import my.com.dorrevia.home.utils.MysHomeUtils
import my.com.dorrevia.home.utils.TNG_CardBean
import my.com.dorrevia.home.viewmodel.HomeBalanceViewModel
import my.com.dorrevia.home.viewmodel.HomeNotificationViewModel
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.near_me.api.NearMeMemoryCache
import my.com.dorrevia.user.UserTestSetup
import android.appwidget.AppWidgetManager
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.ewallet.ui.router.RouterActivity
import my.com.dorrevia.funding.ComposeNodes
import my.com.dorrevia.home.consent.ui.DeviceScanConsentActivity
import my.com.dorrevia.home.consent.ui.DeviceScanConsentActivityI18n
import my.com.dorrevia.home.fragment.CbHomeFragment
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel
import my.com.dorrevia.db.dynamic.HomePageDatabase
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import my.com.dorrevia.payment.scan.mlkit.ScanningActivity
import my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentActivity
import my.com.dorrevia.ui.TngdAppWidget
import my.com.dorrevia.ui.WidgetActionActivity
import my.com.dorrevia.user.consent.UserConsentStorageImpl
import my.com.dorrevia.user.view.UserProfileActivity
import my.com.dorrevia.widget.R as WidgetR
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Home screen features past the balance (HomeBalanceStartTest), each on the screen's own models and
 * views after a login: the e-KYC prompt among the home's notifications, the cross-border
 * balance and FX calculator, the balance details with the hide-balance eye, the
 * services tiles, the car-insurance reminder, the checklist and the popups, the
 * GO+ link after the balance load, a link held while logged out, and a repeatable dynamic banner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class HomeScreenTest {

    companion object {
        /** Runs the main looper, its clock included (the refresh layout animates), until [done] or 10 s pass. */
        fun awaitFrames(what: String, done: () -> Boolean) {
            val until = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
            assertTrue("timed out waiting for $what", done())
        }

        /** A finger put on the view's upper quarter, moved down 600 px and lifted. */
        fun pullDown(view: View) {
            val x = view.width / 2f
            val y = view.height * 0.25f
            val down = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            for (step in 1..10) {
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE, x, y + 60f * step, 0))
            }
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 176L, MotionEvent.ACTION_UP, x, y + 600f, 0))
        }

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

    /**
     * Each test's application runs the start again, which registers every plugin's services anew;
     * the login's session stays in the process-wide memory cache (as UserTestSetup.stop clears it).
     */
    @After
    fun logOut() {
        clearRegistry()
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        TngdMemoryCache.clear()
    }

    /** A user with RM50 logs in (online, with no PIN key of an earlier gateway kept). */
    private fun logIn(phone: String): Store.User {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        val user = gateway.store().addUser("60", phone, "123456", 5000)
        assertTrue("login", UserTestSetup.login("60", phone, "123456"))
        return user
    }

    /** The config center fetches what the gateway publishes (as the splash's initConfig does). */
    private fun fetchConfigs() {
        val done = CountDownLatch(1)
        setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) = done.countDown()
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) = done.countDown()
        })
        AMCSConfigCenter.refreshAMCSConfig()
        done.await(15, TimeUnit.SECONDS)
    }

    private fun home() = Robolectric.buildActivity(HomeListActivity::class.java).create().get()

    @Test
    fun theCrossBorderHomeShowsTheBalanceInTheRegionsCurrency() {
        logIn("123456781")
        HomeOps.fxRegions(gateway.store())["SG"] = HomeOps.FxRegion("SGD", 0.3)
        val crossBorder = ViewModelProvider(home())[CrossBordViewModel::class.java]
        var refreshed = false
        val watcher = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        crossBorder.observeBalance(watcher) { refreshed = true }

        crossBorder.queryCbBalance("SG")

        UserTestSetup.awaitMain { refreshed }
        assertEquals(LongTngAmount.cent(1500), CbhBalanceStorage.getBalance("SG", "balance"))
        assertEquals("SGD", CbhBalanceStorage.getCurrency("SG"))
    }

    /**
     * The cross-border home's FX calculator (CbhServiceViewProvider's FxCalculatorContainer): a
     * ringgit's worth of the region's currency at the gateway's rate less its markup; a currency
     * the gateway quotes no rate for shows no calculator.
     */
    @Test
    fun theCrossBorderFxCalculatorConvertsAtTheGatewaysRate() {
        logIn("123456787")
        val fx = ViewModelProvider(home())[FxCalculatorViewModel::class.java]

        fx.refresh("SGD")

        // SGD is held at RM3.30: a ringgit buys 0.303030, less the 1% markup.
        UserTestSetup.awaitMain { fx.state.value.currencyInfo != null }
        assertEquals("30", fx.state.value.destCurrencyInput.text)
        fx.onSrcInputChanged("5000")
        assertEquals("1500", fx.state.value.destCurrencyInput.text)

        fx.refresh("IDR")
        UserTestSetup.awaitMain { !fx.state.value.isLoading }
        assertNull(fx.state.value.currencyInfo)
    }

    /**
     * The home's notifications (MysHomeFragment's getHomeNotification): with the e-KYC
     * prompt on for all, the home's member query finds the user's identity not yet verified and
     * asks for it, and the home opens the e-KYC prompt.
     */
    @Test
    fun aUserWhoseIdentityIsNotVerifiedIsAskedForItOnTheHome() {
        logIn("123456788").ekyc = false
        AliserviceOps.configs(gateway.store()).put("EKYC_100PERCENT_SWITCH", "ON")
        fetchConfigs()
        try {
            val notifications = ViewModelProvider(home())[HomeNotificationViewModel::class.java]
            var asked: String? = null
            val watcher = object : LifecycleOwner {
                override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            }
            notifications.observeEkycRequest(watcher) { asked = it }

            notifications.getHomeNotification(true)

            UserTestSetup.awaitMain { asked != null }
            assertEquals("EKYC_FRESH", asked)

            // What the home fragment's observer runs for it (MysHomeFragment.onEkycRequest; the
            // fragment's own view can't be drawn here): the prompt page opens for the type.
            val controller = Robolectric.buildActivity(HomeListActivity::class.java).create()
            val home = controller.get()
            home.supportFragmentManager.run { executePendingTransactions(); beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow() }
            val fragment = MysHomeFragment()
            home.supportFragmentManager.beginTransaction().add(fragment, "home").commitNow()
            MysHomeFragment::class.java.getDeclaredMethod("onEkycRequest", String::class.java)
                .apply { isAccessible = true }.invoke(fragment, asked)
            val prompt = shadowOf(home).nextStartedActivity
            assertEquals(FWEkycVerifyActivity::class.java.name, prompt.component?.className)
            assertEquals("EKYC_FRESH", prompt.getStringExtra("data"))
        } finally {
            AliserviceOps.configs(gateway.store()).remove("EKYC_100PERCENT_SWITCH")
            fetchConfigs()
        }
    }

    /**
     * A repeatable CleverTap banner shown as often as it may be (HomeListActivityViewModel's
     * insertAndQuery): the next home's query starts its count again and shows it.
     */
    @Test
    fun aRepeatableDynamicBannerShowsAgainOnceItsExposuresAreUsedUp() {
        logIn("123456795")
        AliserviceOps.configs(gateway.store()).put("HOMEPAGE_DYNAMICBANNER_SWITCH", "ON")
        fetchConfigs()
        try {
            val unit = CleverTapDisplayUnit.toDisplayUnit(org.json.JSONObject().put("wzrk_id", "9001_1")
                .put("type", "custom-key-value").put("custom_kv", org.json.JSONObject(mapOf("max_exposure" to "1",
                    "is_repeat" to "yes", "image" to "https://img.example/b.png", "deeplink" to "tngdwallet://client/dl/promo"))))
            val first = ViewModelProvider(home())[HomeListActivityViewModel::class.java]
            first.insertAndQuery(listOf(unit))
            UserTestSetup.awaitMain { first.getDynamicBannerData().value?.isShow == true }
            first.updateBannerExposureFlow("9001")
            val banners = HomePageDatabase.getInstance(RuntimeEnvironment.getApplication()).dynamicBannersDao()
            UserTestSetup.awaitMain { banners.queryBanner()?.unitID != "9001" }

            val next = ViewModelProvider(home())[HomeListActivityViewModel::class.java]
            next.insertAndQuery(listOf(unit))

            UserTestSetup.awaitMain { next.getDynamicBannerData().value?.isShow == true }
            assertEquals("9001", next.getDynamicBannerData().value?.unitID)
        } finally {
            AliserviceOps.configs(gateway.store()).remove("HOMEPAGE_DYNAMICBANNER_SWITCH")
            fetchConfigs()
        }
    }

    @Test
    fun aCarDueForRenewalIsShownWithTheRenewButton() {
        val user = logIn("123456782")
        HomeOps.vehicles(gateway.store(), user).add(HomeOps.Vehicle("WXY 1234", LocalDate.now().plusDays(20)))
        HomeOps.vehicles(gateway.store(), user).add(HomeOps.Vehicle("BKL 77", LocalDate.now().plusYears(1)))
        val home = home()
        // The insurance tile's drawer adds the reminder to its container (HomePageController).
        val drawer = FrameLayout(home)
        home.windowManager.addView(drawer, WindowManager.LayoutParams())
        val reminder = CarInsuranceReminderView(home)

        reminder.addSelfToContainer(drawer)

        UserTestSetup.awaitMain { reminder.findViewById<TextView>(R.id.tv_car_number) != null }
        assertEquals("WXY 1234", reminder.findViewById<TextView>(R.id.tv_car_number).text.toString())
        assertEquals(View.VISIBLE, reminder.findViewById<View>(R.id.btn_renew).visibility)
    }

    @Test
    fun owedTollsShowThePendingAmountOnTheChecklist() {
        val user = logIn("123456783")
        TransportationOps.of(gateway.store()).pendingTollCents[user.userId] = 1550L
        val checklist = ViewModelProvider(home())[ChecklistViewModel::class.java]

        checklist.checkForItems(Region.MALAYSIA)

        UserTestSetup.awaitMain { checklist.checklistState.value is ChecklistState.Visible }
        val shown = checklist.checklistState.value as ChecklistState.Visible
        assertEquals(CheckListType.PENDING_AMOUNT, shown.type)
        assertTrue((shown.displayItem as ChecklistDisplayItem.PendingAmountDisplayItem).amount.contains("15.50"))
    }

    @Test
    fun theBalanceDetailsEyeFetchesAndShowsTheHiddenBalance() {
        logIn("123456784")
        // The hide-balance switch is a remote config; the eye starts closed and the home's resume
        // marks the balance for a refresh (MysHomeFragment.onFragmentResume).
        HideBalanceAmcsCenter.isMyHideBalanceEnabled = true
        try {
            HideBalanceHelper.saveEyeStatus(EyeStatus.OFF)
            isRefreshBalance = true
            // The home's own tabs can't show here (HomeBalanceStartTest: the header's RefreshLoading
            // reads a hidden string), so they are taken off before the screen starts.
            val controller = Robolectric.buildActivity(HomeListActivity::class.java).create()
            val home = controller.get()
            home.supportFragmentManager.run { executePendingTransactions(); beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow() }
            controller.start()
            // As the home's balance tap opens it (MysHomeFragment.showDetailBalanceDialog).
            val details = DetailBalancePopupFragment()
            details.setData(DetailBalanceAccountBeanOld("UNKNOWN", 0, "", "", "", "", "", "", "", "",
                false, null, "", Source.HOME, null, ""))
            details.show(home.supportFragmentManager, "DetailBalancePopupFragment", true)
            shadowOf(Looper.getMainLooper()).idle()
            val wallet = details.requireView().findViewById<TextView>(R.id.txt_wallet_balance_value)
            assertEquals("RM ****", wallet.text.toString())

            details.requireView().findViewById<View>(R.id.iv_eye).performClick()

            UserTestSetup.awaitMain { HideBalanceHelper.eyeStatus == EyeStatus.ON && wallet.text.contains("50.00") }
        } finally {
            HideBalanceAmcsCenter.isMyHideBalanceEnabled = null
        }
    }

    /** With homepage segmentation off (no config), the tiles are the local list, tolls in one tile. */
    @Test
    fun theLocalServicesListGroupsTheTollsInOneTile() {
        logIn("123456785")
        val services = ViewModelProvider(home())[HomeServicesViewModel::class.java]

        services.loadHomeServices()

        val tiles = services.servicesData.value!![0]
        assertTrue(ConsolidatedTollBean in tiles)
        listOf(TNG_CardBean, PayDirectBean, RFIDBean).forEach { assertFalse(it.name, it in tiles) }
    }

    /**
     * The home list's sections as the home fragment builds them (MysHomeFragment.initManager; the
     * fragment's own header can't be drawn here): the highlights strip shows its three cards while
     * the CDP content loads, and with the enhanced loyalty tiles on, the tiles row holds the
     * grow-money and rewards tiles.
     */
    @Test
    fun theHomeListShowsTheHighlightCardsAndTheLoyaltyTiles() {
        logIn("123456789")
        AliserviceOps.configs(gateway.store()).put("loyalty_homepage_banner_enhancement", "ON")
        fetchConfigs()
        try {
            val home = home()
            val fragment = MysHomeFragment()
            val list = RecyclerView(home)
            HomePageController(fragment, list, home, HomeTracker(fragment),
                Hummingbird.provide(ITransportationHomeTracker::class.java), emptySet())
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20000)
            // Each home section's layout holds an rv_home_highlight; the highlights section's has the adapter.
            val highlights = (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<RecyclerView>(R.id.rv_home_highlight)?.takeIf { rv -> rv.adapter is HomeHighlightAdapter } }
            assertEquals(3, highlights.childCount)
            assertEquals(View.VISIBLE, highlights.getChildAt(0).findViewById<View>(R.id.space_left).visibility)

            val tiles = LinearLayout(home)
            LoyaltyBig3Manager(tiles, home, "home", fragment)
            assertEquals(Big3I18n().myRewardsTitle(), tiles.findViewById<View>(R.id.rewards).findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals(Big3I18n().growMoneyTitle(), tiles.findViewById<View>(R.id.go).findViewById<TextView>(R.id.tv_title).text.toString())
        } finally {
            AliserviceOps.configs(gateway.store()).remove("loyalty_homepage_banner_enhancement")
            fetchConfigs()
        }
    }

    /**
     * A link opened while logged out is held (ImplFilterInterceptor); once the login brings
     * the home up (startHomeActivity), the home's resume opens the held link, once.
     */
    @Test
    fun aLinkHeldWhileLoggedOutOpensFromTheHomeAfterTheLogin() {
        val app = RuntimeEnvironment.getApplication()
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        URIDispatcherImp.dispatchURI(from, "tngdwallet://client/dl/transfer")
        assertNull(shadowOf(from).nextStartedActivity)

        logIn("123456790")
        startHomeActivity(app, null)
        val controller = Robolectric.buildActivity(HomeListActivity::class.java, shadowOf(app).nextStartedActivity).create()
        val home = controller.get()
        home.supportFragmentManager.run { executePendingTransactions(); beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow() }
        controller.start().resume()

        assertEquals(TransferReceiveActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        assertEquals("", RouterParams.getSchemeUrl())
    }

    /**
     * The overseas region list, the home's cross-border sheet (CrossBoardNationalDialogFragment):
     * of the regions the gateway offers, those on line that the home's country list names show.
     */
    @Test
    fun theCrossBorderSheetListsTheOverseasRegionsTheGatewayOffers() {
        logIn("123456780")
        AliserviceOps.configs(gateway.store()).put("cross_border_dynamic_homepage_country_list", listOf("SG", "TH", "JP"))
        fetchConfigs()
        PaymentOps.newRegion(gateway.store(), "SG", "Singapore", "SGD", "S$", "ONLINE", "DEFAULT")
        PaymentOps.newRegion(gateway.store(), "TH", "Thailand", "THB", "THB", "OFFLINE", "")
        // The region list is kept in the preferences for a day: one an earlier class's gateway gave would show.
        PaymentRegionStorage().saveRegionAcDetectPush("")
        val controller = Robolectric.buildActivity(HomeListActivity::class.java).create()
        val home = controller.get()
        home.supportFragmentManager.run { executePendingTransactions(); beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow() }
        controller.start()

        val sheet = CrossBoardNationalDialogFragment.newInstance(buildDefaultRegion())
        sheet.show(home.supportFragmentManager, "regions")
        try {
            val list = sheet.also { home.supportFragmentManager.executePendingTransactions() }.binding.rcNationalList
            UserTestSetup.awaitMain { list.adapter?.itemCount == 1 } // the six placeholders give way to the one region
            // The sheet as its window lays it out: the picture is loaded at the size it is drawn at then.
            awaitFrames("the region's card") { list.childCount == 1 && list.getChildAt(0).width > 0 }
            assertEquals("Singapore", list.getChildAt(0).findViewById<TextView>(R.id.tv_region).text.toString())
            // The region shows, its placeholder shape is hidden with the placeholder.
            assertTrue(list.getChildAt(0).findViewById<View>(R.id.tv_region).isShown)
            assertFalse(list.getChildAt(0).findViewById<View>(R.id.iv_ph).isShown)
            // Its card takes its column of the sheet (less the 7dp between columns), its picture the whole card.
            val card = list.getChildAt(0).findViewById<View>(R.id.fl_region)
            assertEquals(sheet.requireView().width / 2 - TngDensityUtil.dp2px(7), card.width)
            val picture = card.findViewById<ImageView>(R.id.iv_region)
            awaitFrames("the region's picture") { picture.drawable is BitmapDrawable }
            val drawn = RectF(picture.drawable.bounds).also { picture.imageMatrix.mapRect(it) }
            assertEquals("${card.width}x${card.height}", "${drawn.width().toInt()}x${drawn.height().toInt()}")
        } finally {
            sheet.dismissAllowingStateLoss()
            shadowOf(Looper.getMainLooper()).idle()
            PaymentRegionStorage().saveRegionAcDetectPush("")
            AliserviceOps.configs(gateway.store()).remove("cross_border_dynamic_homepage_country_list")
            fetchConfigs()
        }
    }

    /**
     * Popups: the home's popup queue (HomeListActivity) opens with the location prompt; its
     * "enable now" asks for the location permission, and a denial is noted for near-me.
     */
    @Test
    fun theHomesFirstPopupAsksForTheLocationAndNotesADenial() {
        logIn("123456786")
        RouterParams.blockDeepLinkAfterLogin = false
        NearMeMemoryCache.isFirstLocationRequestDenied = false
        val controller = Robolectric.buildActivity(HomeListActivity::class.java).create()
        val home = controller.get()
        home.supportFragmentManager.run { executePendingTransactions(); beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow() }
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = home.supportFragmentManager.findFragmentByTag(LocationDialogPromptUtils.TAG) as LocationPromptDialog

        prompt.requireView().findViewById<View>(R.id.enable_now).performClick()

        val asked = shadowOf(home).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        try {
            assertTrue(NearMeMemoryCache.isFirstLocationRequestDenied)
        } finally {
            NearMeMemoryCache.isFirstLocationRequestDenied = false
        }
    }

    /**
     * The balance drawer's link (home?action=popreloadsheet): the home opens with the link's
     * purpose and hands it to the Malaysia home, which opens the drawer once its data gives the GO+
     * status. That home can't be drawn here (HomeBalanceStartTest), so its pending request is read.
     */
    @Test
    fun theBalanceDrawerLinkAsksTheMalaysiaHomeForTheDrawer() {
        logIn("123456791")
        RouterParams.blockDeepLinkAfterLogin = false
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        URIDispatcherImp.dispatchURI(from, "tngdwallet://client/dl/home?action=popreloadsheet")

        val home = Robolectric.buildActivity(HomeListActivity::class.java, shadowOf(from).nextStartedActivity).create().get()
        val malaysia = home.supportFragmentManager.fragments.filterIsInstance<MysHomeFragment>().single()
        assertTrue(MysHomeFragment::class.java.getDeclaredField("balanceDrawerRequested")
            .apply { isAccessible = true }.getBoolean(malaysia))
    }

    /**
     * After the home's balance load (a pull of the Malaysia home, each pull again, which
     * stores the account statuses the gateway holds) the GO+ link opens the onboarding for a user
     * without GO+ and the dashboard once it is activated; the user's GoKredit status is stored for
     * its readers, and an ACTIVE GoKredit's credit is stored for the header (the sum it reads with
     * the GoKredit switch on) and counted in the total.
     */
    @Test
    @Config(application = HiltApp::class, instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [ShadowRefreshLoading::class])
    fun afterTheBalanceLoadTheGoPlusLinkOpensTheOnboardingOrTheDashboard() {
        val user = logIn("123456795")
        val home = Robolectric.buildActivity(HomeListActivity::class.java).setup().get()
        RouterParams.blockDeepLinkAfterLogin = false
        val balance = ViewModelProvider(home)[HomeBalanceViewModel::class.java]
        val page = home.getCurrentFragment()!!.requireView()
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.home_refresh_layout)
        var loaded: HomeBean? = null
        fun goPlusPageAfterTheBalanceLoad(): String {
            val watcher = object : LifecycleOwner {
                override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            }
            balance.observeHomeBean(watcher) { loaded = it }
            // The Malaysia home pulled down at rest loads the balance again (MysHomeFragment.onRefresh), each pull.
            awaitFrames("the home at rest") { loaded != null && refresh.state == RefreshState.None }
            loaded = null // the bean an earlier load left
            pullDown(refresh)
            awaitFrames("the balance the pull asks for") { loaded != null && refresh.state == RefreshState.None }
            assertFalse(page.findViewById<View>(R.id.refresh_header).isShown)
            assertTrue(balance.isFinish)
            URIDispatcherImp.dispatchURI(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), "tngdwallet://client/dl/goplus")
            return PelnevanManager.getOpenPages().last()
        }
        try {
            assertEquals(CdpActionType.mmfOnboardingUrl, goPlusPageAfterTheBalanceLoad())
            assertEquals("UNKNOWN", KeyValueStore.getString("goKreditStatus"))

            TransferOps.activateGoPlus(gateway.store(), user)
            HomeOps.holdGoKredit(gateway.store(), user, "ACTIVE", 15000)
            assertEquals(CdpActionType.mmfDashboardUrl, goPlusPageAfterTheBalanceLoad())
            assertEquals("ACTIVE", KeyValueStore.getString("goKreditStatus"))
            assertEquals("150.00", StorageHelper.getString("go_kredit_balance"))
            assertEquals(user.balanceCents() + 15000, loaded!!.totalAmount.cent)
        } finally {
            MysHomeUtils.goPlusActivated = 0
            KeyValueStore.remove("goplus_activated")
            KeyValueStore.remove("goKreditStatus")
            StorageHelper.putString("go_kredit_balance", null)
        }
    }

    /**
     * The Malaysia home's avatar and region row and its balance sit in the header's head, above the
     * Scan/Pay card the page puts 165dp down (MysHomeFragment.updateHeadViewPosition), not under it.
     */
    @Test
    @Config(application = HiltApp::class, instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [ShadowRefreshLoading::class])
    fun theMalaysiaHomesAvatarRegionAndBalanceSitAboveTheFloatCard() {
        logIn("123456796")
        val page = Robolectric.buildActivity(HomeListActivity::class.java).setup().get().getCurrentFragment()!!.requireView()
        shadowOf(Looper.getMainLooper()).idle()
        val card = IntArray(2).also { page.findViewById<View>(R.id.home_float_cardview).getLocationOnScreen(it) }[1]
        for (id in intArrayOf(R.id.home_aval, R.id.cross_rl, R.id.home_balance_tv_amount)) {
            val row = page.findViewById<View>(id)
            val top = IntArray(2).also { row.getLocationOnScreen(it) }[1]
            assertTrue("${row.resources.getResourceEntryName(id)} at $top..${top + row.height}, the card at $card", row.isShown && top + row.height <= card)
        }
    }

    /** The kit's loading view without its look: its text colour is a hidden string, not decoded here. */
    @Implements(RefreshLoading::class)
    class ShadowRefreshLoading : ShadowLinearLayout() {
        @Implementation
        protected fun __constructor__(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {}

        @Implementation
        fun setText(title: String) {}

        @Implementation
        fun startAnim() {}
    }

    /** Runs the page's own handler [name] (a tap's, or a callback's) on a page that can't be drawn here. */
    private fun Any.handle(name: String, vararg args: Any) =
        javaClass.declaredMethods.single { it.name == name }.apply { isAccessible = true }.invoke(this, *args)

    private fun region(code: String, name: String) =
        buildDefaultRegion().apply { region = code; displayName = name; icon = 0 }

    /** A finger put down and lifted on the middle of [view] (taps within a second of the last are dropped). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The cross-border home, entered as the Malaysia home's region pick enters it: the
     * avatar opens the profile, another region reloads the page for it (its balance in that
     * region's currency), and the region capsule the user sees opens the region sheet, where
     * Malaysia leads back to the Malaysia home.
     */
    @Test
    @Config(application = HiltApp::class, instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [ShadowRefreshLoading::class])
    fun theCrossBorderHomeOpensTheProfileAndSwitchesRegionAndBackToMalaysia() {
        logIn("123456792")
        HomeOps.fxRegions(gateway.store())["TH"] = HomeOps.FxRegion("THB", 0.13)
        PaymentOps.newRegion(gateway.store(), "TH", "Thailand", "THB", "THB", "ONLINE", "") // the sheet's list
        val home = Robolectric.buildActivity(HomeListActivity::class.java).setup().get()
        val reloadAndHistory = intArrayOf(R.id.home_reload_tv_big, R.id.tv_text_transaction_history)
        fun words(page: View) = reloadAndHistory.map { page.findViewById<TextView>(it).text.toString() }
        val malaysiaWords = words(home.getCurrentFragment()!!.requireView())
        ViewModelProvider(home)[HomeListActivityViewModel::class.java].selectedRegion = region("SG", "Singapore")
        home.switchFragment("HBN_HOME:cbHomeFragment")
        home.supportFragmentManager.executePendingTransactions()
        val crossBorder = home.getCurrentFragment() as CbHomeFragment

        // Reload and History read as the Malaysia home's, and open the balance picker and the history page.
        val header = crossBorder.requireView()
        assertEquals(malaysiaWords, words(header))
        // The picker is for a user whose e-KYC status the home's member check (after its balance load) stored.
        // Clicked, not touched: the test's text metrics (a pixel a letter, 41 a line) put the pair under the Scan/Pay card.
        awaitFrames("the member check") { Hummingbird.provide(IMemberInfoStorage::class.java).getEkycStatus().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // clicks within a second of the start are dropped
        header.findViewById<View>(R.id.home_reload_tv_big).performClick()
        awaitFrames("the balance picker") { home.supportFragmentManager.fragments.any { it is SelectBalanceAccountPopupFragment } }
        home.supportFragmentManager.fragments.filterIsInstance<SelectBalanceAccountPopupFragment>().single().dismissDrawer()
        header.findViewById<View>(R.id.tv_text_transaction_history).performClick()
        assertEquals(AppUrls.HISTORY_URL, PelnevanManager.getOpenPages().last())

        crossBorder.handle("onAvatarClick")
        assertEquals(UserProfileActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)

        crossBorder.handle("onRegionSelected", region("TH", "Thailand"))
        assertEquals("TH", ViewModelProvider(home)[HomeListActivityViewModel::class.java].selectedRegion.region)
        UserTestSetup.awaitMain { CbhBalanceStorage.getCurrency("TH") == "THB" }

        tap(crossBorder.requireView().findViewById(R.id.cl_cb_header))
        val sheet = crossBorder.childFragmentManager.fragments.filterIsInstance<CrossBoardNationalDialogFragment>().single()
        val regions = sheet.binding.rcNationalList
        awaitFrames("the sheet's regions") { regions.getChildAt(0)?.findViewById<View>(R.id.tv_region)?.isShown == true }
        tap(regions.getChildAt(0).findViewById(R.id.fl_region))
        home.supportFragmentManager.executePendingTransactions()
        assertTrue(home.getCurrentFragment() is MysHomeFragment)
    }

    /**
     * The home-screen widget while the app runs on its home: the Scan, Pay and Transfer
     * shortcuts' taps go through the router (WidgetRouter's hot start) to the widget's page, whose
     * link opens the shortcut's page; Pay's, once the user's pay code is checked open, with the
     * home as F2F pay's host.
     */
    @Test
    fun theWidgetsShortcutsOpenTheirPages() {
        val user = logIn("123456793")
        PaymentOps.payCode(gateway.store(), user, "").open = true // switched on earlier
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        RouterParams.blockDeepLinkAfterLogin = false
        home()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widget = widgets.getViewFor(widgets.createWidget(TngdAppWidget::class.java, WidgetR.layout.tngd_app_widget))
        val pages = mapOf(WidgetR.id.widgetScan_ll to ScanningActivity::class.java,
            WidgetR.id.widgetPay_ll to ConsolidatedPaymentActivity::class.java,
            WidgetR.id.widgetTransfer_ll to TransferReceiveActivity::class.java)
        pages.forEach { (shortcut, page) ->
            widget.findViewById<View>(shortcut).performClick()
            Robolectric.buildActivity(RouterActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            UserTestSetup.awaitMain { shadowOf(app).peekNextStartedActivity() != null }
            val action = shadowOf(app).nextStartedActivity
            assertEquals(WidgetActionActivity::class.java.name, action.component?.className)

            Robolectric.buildActivity(WidgetActionActivity::class.java, action).setup()

            UserTestSetup.awaitMain { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(page.name, shadowOf(app).nextStartedActivity.component?.className)
        }
    }

    /**
     * The device-scan consent, with the e-KYC prompt on (links stay held while the home's
     * checks run): the home's member check (as the Malaysia home runs it) finds the user never
     * asked, and the home opens the consent page. Once the user agrees, the page closes, and the
     * link held meanwhile opens as the home comes back.
     */
    @Test
    fun aDueDeviceScanConsentShowsItsPageAndOnceAnsweredAHeldLinkOpens() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        URIDispatcherImp.dispatchURI(from, "tngdwallet://client/dl/transfer")
        logIn("123456794")
        AliserviceOps.configs(gateway.store()).put("EKYC_100PERCENT_SWITCH", "ON")
        AliserviceOps.configs(gateway.store()).put("CONSENT_DEVICE_SWITCH", JSONObject().fluentPut("switch", "ON"))
        fetchConfigs()
        UserConsentStorageImpl().clear()
        try {
            val controller = Robolectric.buildActivity(HomeListActivity::class.java).create()
            val home = controller.get()
            home.supportFragmentManager.run { executePendingTransactions(); beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow() }
            val notifications = ViewModelProvider(home)[HomeNotificationViewModel::class.java]
            notifications.getHomeNotification(true)
            UserTestSetup.awaitMain { notifications.needShowDeviceScanConsent.value != null }
            controller.start().resume()

            val asked = shadowOf(home).nextStartedActivity
            assertEquals(DeviceScanConsentActivity::class.java.name, asked.component?.className)
            val consent = Robolectric.buildActivity(DeviceScanConsentActivity::class.java, asked).setup()
            ComposeNodes.tap(consent.get(), ComposeNodes.withText(consent.get(), DeviceScanConsentActivityI18n(state = "NONE").ctaAgree)!!)
            UserTestSetup.awaitMain { consent.get().isFinishing }
            consent.pause().stop().destroy()
            controller.pause().resume()

            assertEquals(TransferReceiveActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        } finally {
            UserConsentStorageImpl().clear()
            AliserviceOps.configs(gateway.store()).remove("EKYC_100PERCENT_SWITCH")
            AliserviceOps.configs(gateway.store()).remove("CONSENT_DEVICE_SWITCH")
            fetchConfigs()
        }
    }
}
