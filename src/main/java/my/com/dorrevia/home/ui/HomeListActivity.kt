package my.com.dorrevia.home.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alipay.plus.android.cdp.ui.CdpLayout
import com.alipay.plus.android.cdp.ui.ICdpView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.aliservice.amcs.ekycMissCddSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.home.api.bottombar.BottomBarEvent
import my.com.dorrevia.home.R
import my.com.dorrevia.home.bottombar.HBN_NEAR_ME
import my.com.dorrevia.home.bottombar.HomeBottomBarAmcsCenter
import my.com.dorrevia.home.bottombar.HomeBottomBarManager
import my.com.dorrevia.home.bottombar.TAB_ID_HOME
import my.com.dorrevia.home.bottombar.TAB_ID_SCANPAY
import my.com.dorrevia.home.bottombar.TabItem
import my.com.dorrevia.home.consent.ui.DeviceScanConsentActivity
import my.com.dorrevia.home.consent.ui.KEY_DEVICE_SCAN_CONSENT_STATE
import my.com.dorrevia.home.databinding.ActivityHomeListBinding
import my.com.dorrevia.home.fragment.CbHomeFragment
import my.com.dorrevia.home.fragment.MysHomeFragment
import my.com.dorrevia.home.fragment.crossbord.CbhLocationHelper
import my.com.dorrevia.home.fusedlocation.FusedLocationManager
import my.com.dorrevia.home.ui.dialog.HomeDialogFactory
import my.com.dorrevia.home.ui.popup.HomePopupExecutor
import my.com.dorrevia.home.ui.popup.HomePopupManager
import my.com.dorrevia.home.ui.popup.queue.DialogQueue
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel
import my.com.dorrevia.home.viewmodel.HomeNotificationViewModel
import my.com.dorrevia.home.viewmodel.popup.HomePopupRegister
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.near_me.api.INMNavigation
import my.com.dorrevia.payment.api.IF2FPayClientProcessor
import my.com.dorrevia.payment.api.IPaymentNavigator
import my.com.dorrevia.plugin_search.api.ISearchNavigation
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.cdd.IMissCddManager
import my.com.dorrevia.user.consent.PopupConsentState

const val MYSHOMETAG = "mysHomeFragment"
const val CBHOMETAG = "cbHomeFragment"
const val NEARMETAG = "nearMeFragment"
const val HOME_EXTRA_BUNDLE = "EXTRA_BUNDLE"
const val HOME_ISEXIST = "isExist"
const val HOME_INTENT_RELOAD_GUIDE = "INTENT_RELOAD_GUIDE"
const val HOME_INTENT_REGION = "INTENT_REGION"
const val HOME_INTENT_ROUTE = "INTENT_ROUTE"
const val HOME_INTENT_PURPOSE = "INTENT_PURPOSE"
const val HOME_INTENT_SPLASH = "INTENT_SPLASH"
const val HOME_INTENT_SELECT_BALANCE_DIALOG = "INTENT_SELECT_BALANCE_DIALOG"

const val HOME_INTENT_HIDE_SELECT_BALANCE_DIALOG = "INTENT_HIDE_SELECT_BALANCE_DIALOG"

const val HOME_INTENT_PPU_H5_BACK = "INTENT_PPU_H5_BACK"

/**
 * Layout sizes for the home header, used together with the status bar and security heights.
 */
const val HEAD_BG_HEIGHT = 210
const val CDP_MARGIN_TOP = 35
const val STATUS_BAR_HEIGHT = 28
const val SECURITY_EXTRA_HEIGHT = 30

fun startHomeActivity(context: Context, purpose: String?) {
    // 开启首页前，如果打开了Ekyc,需要跳转到Ekyc页面进行审核
    if (needShowEkycCddAudit()) {
        startMissCddActivity(context, "START_HOME_TYPE_PURPOSE", purpose)
        return
    }

    // Reset here because startMissCddActivity sets it to true; skipping this keeps deep links
    // blocked.
    RouterParams.blockDeepLinkAfterLogin = false
    val intent = Intent(context, HomeListActivity::class.java)
    // A non-Activity context has no task to join, so a new task is required.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // The extra is left out entirely when purpose is null, so readers see it as absent.
    if (purpose != null) {
        intent.putExtra(HOME_INTENT_PURPOSE, purpose)
    }
    // Only a non-empty stack records the caller's class as the root.
    if (!ActivityStackManager.getInstance().isEmpty) {
        ActivityStackManager.getInstance().setRootActivityClass(context.javaClass)
    }
    context.startActivity(intent)
}

/**
 * Same flow as startHomeActivity, but always passes a region code instead of a purpose.
 */
fun startCbHomeActivity(context: Context, regionCode: String) {
    // 开启首页前，如果打开了Ekyc,需要跳转到Ekyc页面进行审核
    if (needShowEkycCddAudit()) {
        startMissCddActivity(context, "START_HOME_TYPE_CB", regionCode)
        return
    }

    RouterParams.blockDeepLinkAfterLogin = false
    val intent = Intent(context, HomeListActivity::class.java)
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    intent.putExtra(HOME_INTENT_REGION, regionCode)
    if (!ActivityStackManager.getInstance().isEmpty) {
        ActivityStackManager.getInstance().setRootActivityClass(context.javaClass)
    }
    context.startActivity(intent)
}

/**
 * Near me always opens under region MY; the bundle extra is put even when null.
 */
fun startNearMe(context: Context, route: String, bundle: Bundle? = null) {
    // 开启首页前，如果打开了Ekyc,需要跳转到Ekyc页面进行审核
    if (needShowEkycCddAudit()) {
        startMissCddActivity(context, "START_HOME_TYPE_NEAR_ME", route)
        return
    }

    RouterParams.blockDeepLinkAfterLogin = false
    val intent = Intent(context, HomeListActivity::class.java)
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    intent.putExtra(HOME_INTENT_ROUTE, route)
    intent.putExtra(HOME_EXTRA_BUNDLE, bundle)
    intent.putExtra(HOME_INTENT_REGION, "MY")
    if (!ActivityStackManager.getInstance().isEmpty) {
        ActivityStackManager.getInstance().setRootActivityClass(context.javaClass)
    }
    context.startActivity(intent)
}

/**
 * 进入证件审核页面
 */
fun startMissCddActivity(context: Context, type: String, data: String?) {
    // 登录后不再跳转到之前的Deeplink
    RouterParams.blockDeepLinkAfterLogin = true
    // The type string tells the audit page which home entry to resume afterwards.
    Hummingbird.provide(IMissCddManager::class.java).startToCddPage(context, type, data)
}

/**
 * 是否需要显示ekyc审核: 当且仅当云控开关和cddRfiFlag同时打开时
 */
fun needShowEkycCddAudit(): Boolean {
    val ekycCddSwitch = ekycMissCddSwitch

    val cddRfiFlag = Hummingbird.provide(ILoginStorage::class.java).cddRfiFlag()

    // Both flags must be true; either one false lets home open directly.
    return ekycCddSwitch && cddRfiFlag
}

const val ACCEPTED_CONSENT_STATE = "ACCEPTED"

/**
 * 首页: hosts the Malaysia home, the cross-border home and the Near Me tab in one container
 * (R.id.fragment_container), switched by the bottom bar. A fragment tag is
 * "<bottom bar item id>:<fragment tag>"; the container keeps every fragment it has added and
 * shows one at a time.
 */
@AndroidEntryPoint
class HomeListActivity : Hilt_HomeListActivity(), IHomeContainer {

    companion object {
        private const val STRIPE_ANNOUNCEMENT = "HOME_PAGE_STRIPE_ANNOUNCEMENT"

        /**
         * Balance visibility of the home header, kept for the process so every home fragment shows
         * the same state.
         */
        @JvmStatic
        var showWalletBalance = true

        @JvmStatic
        var showGoPlusBalance = true

        @JvmStatic
        var showGoCreditBalance = true

        /**
         * The home header draws its own status bar gradient on edge-to-edge screens.
         */
        @JvmStatic
        var isShowGradientProtection = true
    }

    @Inject
    lateinit var homeFragmentFactory: HomeFragmentFactory

    @Inject
    lateinit var locationHelper: CbhLocationHelper

    @Inject
    lateinit var nmNavigation: INMNavigation

    @Inject
    lateinit var searchNavigation: ISearchNavigation

    val binding: ActivityHomeListBinding by lazy {
        HomeListBindingInflater(this, null, false, true).invoke() as ActivityHomeListBinding
    }

    private val viewModel: HomeListActivityViewModel by ViewModelLazy(
        HomeListActivityViewModel::class,
        HomeListViewModelStoreProducer(this),
        HomeListViewModelFactoryProducer(this),
        HomeListCreationExtrasProducer(null, this)
    )

    val dialogQueue = DialogQueue()

    lateinit var popupManager: HomePopupManager
        private set

    private val bottomBarManager by lazy { HomeBottomBarManager() }

    private val statusBarUpdater by lazy { ProtectionLayoutStatusBarUpdater(this) }

    /**
     * Tag of the fragment shown before the current one; "" until the first switch.
     */
    var previousFragmentTag: String = ""
        private set

    private var currentFragmentTag: String = ""

    override val activity: FragmentActivity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.root
        initPopupQueue()
        observeViewModel()
        // The home hosts F2F pay (its Pay, the tpapayment route) unless a page takes it for one run;
        // once pay is open, its pay page opens.
        Hummingbird.provide(IF2FPayClientProcessor::class.java).initDefaultHandler(this, { open ->
            if (open) Hummingbird.provide(IPaymentNavigator::class.java).navigatorToConsolidatedPaymentActivity(this, viewModel.isPayFromWidget())
        }, application)
        initNotificationPopups(savedInstanceState == null)
        initAnnouncementCdpLayout()
        // A recreated activity keeps its fragments; only the shown tag is restored.
        val restored = savedInstanceState?.getString(HOME_ISEXIST + "_tag")
        switchFragment(restored ?: resolveStartTag(intent))
        if (HomeBottomBarAmcsCenter.open()) {
            viewModel.sendBottomBarEvent(BottomBarEvent.SHOW)
        } else {
            viewModel.sendBottomBarEvent(BottomBarEvent.HIDE)
        }
        binding.bottomBar.post {
            viewModel.sendBottomBarEvent(BottomBarEvent.VIEWINFO(binding.bottomBar.height))
        }
        handlePurpose(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(HOME_ISEXIST + "_tag", currentFragmentTag)
    }

    private fun initPopupQueue() {
        lifecycle.addObserver(dialogQueue)
        dialogQueue.setPopupExecutor(HomePopupExecutor(locationHelper, dialogQueue))
        dialogQueue.setOnQueueCompleteCallback {
            if (hasLocationPermission()) {
                startLocation()
            }
        }
        popupManager = HomePopupManager(this, supportFragmentManager, dialogQueue)
        popupManager.initializePopupQueue()
    }

    /**
     * The home's popup chain, which runs once the consent flow releases the held links, and the
     * device-scan consent page that flow waits on when the config says it is due.
     */
    private fun initNotificationPopups(firstCreate: Boolean) {
        val notifications = ViewModelProvider(this)[HomeNotificationViewModel::class.java]
        if (firstCreate) {
            HomePopupRegister.registerHomePopups(notifications, this)
        }
        // The flow's end clears the state (null).
        notifications.needShowDeviceScanConsent.observe(this, Observer<PopupConsentState?> { state ->
            if (state?.needToShow == true) {
                startActivity(Intent(this, DeviceScanConsentActivity::class.java)
                    .putExtra(KEY_DEVICE_SCAN_CONSENT_STATE, state.consentState))
            }
        })
    }

    private fun observeViewModel() {
        viewModel.getBottomBarData().observe(this, HomeListObserverAdapter { event ->
            if (event is BottomBarEvent) {
                bottomBarManager.init(binding.bottomBar, event, viewModel, this) { position, data ->
                    onBottomItemClick(position, data)
                }
            }
        })
        viewModel.getHomeDialogEvent().observe(this, HomeListObserverAdapter { event ->
            if (event is my.com.dorrevia.home.ui.dialog.HomeDialogEvent) {
                HomeDialogFactory.show(this, event)
            }
        })
        lifecycleScope.launch {
            viewModel.getProtectionGradient().collect { checked ->
                if (isShowGradientProtection) {
                    statusBarUpdater.update(checked)
                }
            }
        }
    }

    /**
     * Home and Near Me switch the container; other tabs open their own pages (dispatched by the
     * bottom bar manager).
     */
    private fun onBottomItemClick(position: Int, data: TabItem?) {
        when (data?.id) {
            TAB_ID_HOME -> {
                switchFragment(TAB_ID_HOME + ":" + homeFragmentFactory.fragmentTagOf(homeTagOf(currentFragmentTag)))
                bottomBarManager.updateSelect(binding.bottomBar, position)
            }
            HBN_NEAR_ME -> {
                switchFragment("$HBN_NEAR_ME:$NEARMETAG")
                bottomBarManager.updateSelect(binding.bottomBar, position)
                requestLocation()
            }
        }
    }

    /**
     * The home fragment (Malaysia or cross-border) last shown, so leaving Near Me returns to it.
     */
    private fun homeTagOf(tag: String): String {
        val current = homeFragmentFactory.fragmentTagOf(tag)
        if (current == MYSHOMETAG || current == CBHOMETAG) return current
        val previous = homeFragmentFactory.fragmentTagOf(previousFragmentTag)
        return if (previous == CBHOMETAG) CBHOMETAG else MYSHOMETAG
    }

    /**
     * Near Me by route, a cross-border region, or the region the view model picks (the time zone or
     * the saved region) for a plain start.
     */
    private fun resolveStartTag(intent: Intent?): String {
        val route = intent?.getStringExtra(HOME_INTENT_ROUTE)
        if (!route.isNullOrEmpty()) {
            return "$HBN_NEAR_ME:$NEARMETAG"
        }
        val region = intent?.getStringExtra(HOME_INTENT_REGION).orEmpty()
        val tag = if (region.isNotEmpty() && region != "MY") {
            viewModel.getCbDeeplinkSwitchTag(region)
        } else if (region == "MY") {
            MYSHOMETAG
        } else {
            viewModel.getAutoSwitchFragmentTag("")
        }
        return TAB_ID_HOME + ":" + tag
    }

    /**
     * Shows the fragment for the tag, adding it on first use and hiding the one shown.
     */
    fun switchFragment(tag: String) {
        if (tag == currentFragmentTag) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val current: Fragment? = fm.findFragmentByTag(currentFragmentTag)
        if (current != null) {
            transaction.hide(current)
        }
        var target = fm.findFragmentByTag(tag)
        if (target == null) {
            val route = intent?.getStringExtra(HOME_INTENT_ROUTE).orEmpty()
            target = homeFragmentFactory.createFragment(tag, route)
            intent?.getBundleExtra(HOME_EXTRA_BUNDLE)?.let { extra ->
                target.arguments = (target.arguments ?: Bundle()).apply { putAll(extra) }
            }
            transaction.add(R.id.fragment_container, target, tag)
        } else {
            transaction.show(target)
            // The region may have changed since the cross-border home was last shown.
            (target as? CbHomeFragment)?.onRegionChanged()
        }
        transaction.commitAllowingStateLoss()
        previousFragmentTag = currentFragmentTag
        currentFragmentTag = tag
        homeFragmentFactory.itemIdOf(tag).takeIf { it.isNotEmpty() }?.let {
            viewModel.selectedBottomItemId = it
        }
    }

    fun getCurrentFragment(): Fragment? = supportFragmentManager.findFragmentByTag(currentFragmentTag)

    /**
     * The stripe announcement above the home content. For the search layout it also marks the
     * view model, so the header leaves room for it.
     */
    fun initAnnouncementCdpLayoutForSearch(forSearch: Boolean) {
        viewModel.hasCdpForSearch = forSearch && binding.cdpLayout.visibility == View.VISIBLE
        if (forSearch) {
            createAnnouncement(binding.cdpLayout)
        }
    }

    private fun initAnnouncementCdpLayout() {
        val cdpLayout = binding.cdpLayout
        cdpLayout.visibility = View.GONE
        cdpLayout.setCdpViewListener(object : CdpLayout.CdpViewListener {
            override fun onShow(view: ICdpView) {
                cdpLayout.visibility = View.VISIBLE
                viewModel.hasCdp = true
            }

            override fun onClose(view: ICdpView) {
                cdpLayout.visibility = View.GONE
                viewModel.hasCdp = false
                viewModel.hasCdpForSearch = false
            }
        })
        createAnnouncement(cdpLayout)
    }

    private fun createAnnouncement(cdpLayout: CdpLayout) {
        try {
            cdpLayout.createView(STRIPE_ANNOUNCEMENT)
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * The mid scan & pay icon of the bottom bar, for its coach mark.
     */
    fun getTargetViews(dialog: DialogFragment): Array<View> {
        val index = bottomBarManager.bottomBarItems.indexOfFirst { it.id == TAB_ID_SCANPAY }
        val view = if (index >= 0) binding.bottomBar.getChildAt(index) else null
        return if (view == null) emptyArray() else arrayOf(view)
    }

    fun trackMiddleScanPayExposure() {
        bottomBarManager.trackMiddleScanPayExposure()
    }

    fun toSearchPage() {
        searchNavigation.navigateToSearchPage(this)
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }

    private fun requestLocation() {
        if (hasLocationPermission()) {
            startLocation()
            return
        }
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ) { LocationPermissionListener(this) }
    }

    fun startLocation() {
        FusedLocationManager.initFusedLocation(this)
        locationHelper.saveLocationStatus(this)
    }

    override fun onResume() {
        super.onResume()
        // The home fragment records its own resume; this only refreshes the location status the
        // user may have changed in the settings.
        if (hasLocationPermission()) {
            locationHelper.saveLocationStatus(this)
        }
        // A link held while logged out (or by the home link's deeplink) opens once home is back;
        // it is cleared first so it is dispatched once.
        val scheme = RouterParams.getSchemeUrl()
        RouterParams.setSchemeUrl("")
        URIDispatcherImp.dispatchURI(this, scheme)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Logging out while home is open: home closes and login opens.
        if (intent.getBooleanExtra(HOME_ISEXIST, false)) {
            finish()
            Hummingbird.provide(ILoginNavigator::class.java).navigateToLogin(this)
            return
        }
        val route = intent.getStringExtra(HOME_INTENT_ROUTE)
        val region = intent.getStringExtra(HOME_INTENT_REGION)
        if (!route.isNullOrEmpty() || !region.isNullOrEmpty()) {
            switchFragment(resolveStartTag(intent))
        }
        handlePurpose(intent)
    }

    /**
     * Purposes a caller passes when it returns to home.
     */
    private fun handlePurpose(intent: Intent?) {
        when (intent?.getStringExtra(HOME_INTENT_PURPOSE)) {
            "INTENT_BLUETAP_EMERGENCY" -> viewModel.navigationDialogBlueTapEmergency()
            "INTENT_TPA_PAYMENT" -> viewModel.startTpaActivity()
            // The balance drawer's link (HomeMicroApp): the Malaysia home opens or closes it.
            HOME_INTENT_SELECT_BALANCE_DIALOG -> mysHomeFragment()?.showSelectBalanceDialog(true)
            HOME_INTENT_HIDE_SELECT_BALANCE_DIALOG -> mysHomeFragment()?.showSelectBalanceDialog(false)
        }
    }

    private fun mysHomeFragment(): MysHomeFragment? {
        supportFragmentManager.executePendingTransactions()
        return supportFragmentManager.fragments.filterIsInstance<MysHomeFragment>().firstOrNull()
    }
}
