/*
 * Builds one of four homepage tile layouts inside rootLayout and then keeps those tiles in sync
 * with loyalty, eShop, grow-money and Budi95 data. setupLayoutByPriority picks the layout and
 * fills the five nullable view fields, setting the unused ones to null. configureViewsAfterSetup
 * then applies logos, text, cached loyalty state, the CDP theme and click handlers, so it must
 * always run after setupLayoutByPriority. The IBig3Manager callbacks update whichever tiles exist.
 * A widget-state change can remove every child of rootLayout and rebuild the layout, to add the
 * Budi95 tile or to drop it.
 */
package my.com.dorrevia.home.control

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.aliservice.cdp.CdpLoadSpaceCodeManager
import my.com.dorrevia.common.cashback.model.rpc.RewardsPointQueryResult
import my.com.dorrevia.common.cashback.model.rpc.RewardsQueryResult
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.bean.RewardsInfo
import my.com.dorrevia.home.control.i18n.Big3I18n
import my.com.dorrevia.home.control.rewards.Budi95LayoutStateFactory
import my.com.dorrevia.home.control.rewards.LoyaltyLayoutState
import my.com.dorrevia.home.control.rewards.OldRewardsLayoutStateFactory
import my.com.dorrevia.home.control.rewards.RewardsLayoutStateFactory
import my.com.dorrevia.home.control.tracker.Big3Tracker
import my.com.dorrevia.home.control.tracker.Budi95WidgetTracker
import my.com.dorrevia.home.control.view.AbsBig3ItemView
import my.com.dorrevia.home.control.view.Big3Layout
import my.com.dorrevia.home.control.view.Budi95Big3ItemView
import my.com.dorrevia.home.control.view.Budi95Big3Layout
import my.com.dorrevia.home.control.view.OldRewardsBig3ItemView
import my.com.dorrevia.home.control.view.RewardsBig2ItemView
import my.com.dorrevia.home.control.view.SimpleBig3ItemView
import my.com.dorrevia.home.fragment.MysHomeFragment
import my.com.dorrevia.home.fuel.amcs.EsubAmcsCenter
import my.com.dorrevia.home.fuel.cache.EsubCacheManager
import my.com.dorrevia.home.fuel.repository.isEligible
import my.com.dorrevia.home.growmoney.HomeGrowMoneyBottomSheet
import my.com.dorrevia.home.utils.ServiceEnterUtils
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.EShopBean
import my.com.dorrevia.home.viewmodel.HomepageWidgetState
import my.com.dorrevia.member.IPromotionStorage
import my.com.dorrevia.member.PromotionStorageImpl
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

/**
 * Manager for Loyalty Big 3 homepage widgets.
 * Coordinates GoPlus, Rewards, eShop and Budi95 widget behavior, CDP content, and layout setup.
 */
class LoyaltyBig3Manager @JvmOverloads constructor(
    private val rootLayout: ViewGroup,
    private val activity: FragmentActivity,
    trackerId: String,
    mysHomeFragment: MysHomeFragment,
    private val i18n: Big3I18n = Big3I18n(),
    private val promotionStorage: IPromotionStorage = PromotionStorageImpl,
    private val oldRewardsStateFactory: OldRewardsLayoutStateFactory = OldRewardsLayoutStateFactory(i18n),
    private val rewardsStateFactory: RewardsLayoutStateFactory = RewardsLayoutStateFactory(i18n),
    private val budi95StateFactory: Budi95LayoutStateFactory = Budi95LayoutStateFactory(i18n),
    private val esubCacheManager: EsubCacheManager = EsubCacheManager(activity),
) : IBig3Manager {

    /**
     * Property initializers and init blocks run in declaration order, so these flags are already
     * set when the init block picks a layout. They are read once per instance, and a rebuild
     * reuses the same values.
     */
    private val isBudi95Enabled = EsubAmcsCenter.isEsubHomepageWidgetEnabled()
    private val isLoyaltyTilesEnhancementOn = PromotionAmcsCenter.isHomepageLoyaltyBig2BannerOn
    /**
     * True unless the emergency mode for EShopBean reports the module as disabled.
     */
    private val eshopEnabled = !TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(EShopBean).isDisable()

    /**
     * Every branch of setupLayoutByPriority assigns all five fields. So after setup, exactly the
     * tiles of the current layout are non-null, and at most one of rewardsView and oldRewardsView
     * is set.
     */
    private var budi95View: Budi95Big3ItemView? = null
    private var eshopView: SimpleBig3ItemView? = null
    private var goPlusView: SimpleBig3ItemView? = null
    private var rewardsView: RewardsBig2ItemView? = null
    private var oldRewardsView: OldRewardsBig3ItemView? = null

    /**
     * Created once and kept across layout rebuilds; the click handlers call it when they fire.
     */
    private val tracker = Big3Tracker(mysHomeFragment, trackerId)

    init {
        // shouldSkipBudi95BasedOnCache reads the esub cache with runBlocking, so the constructing
        // thread waits for that read.
        setupLayoutByPriority(skipBudi95 = shouldSkipBudi95BasedOnCache())
        configureViewsAfterSetup()
    }

    /**
     * Only the first content info is used. Its data is JSON whose "text" field is itself a JSON
     * string, and that string is parsed into RewardsInfo. The right config themes both reward tile
     * types, the left one themes GoPlus and the eShop one themes eShop; the Budi95 tile gets no
     * theme. The fields are read when the callback arrives, so after a rebuild the current tiles
     * are themed.
     */
    private fun applyCdpTheme(cdpSpaceInfo: CdpSpaceInfo?) {
        cdpSpaceInfo ?: return
        val contentInfos = cdpSpaceInfo.cdpContentInfos?.takeIf { it.isNotEmpty() } ?: return
        val data = contentInfos.first().data ?: return
        try {
            val rewardStr = JSON.parseObject(data).getString("text")
            val rewardsInfo = JSON.parseObject(rewardStr, RewardsInfo::class.java)

            rewardsInfo.rightBannerConfig?.let { rightItem ->
                oldRewardsView?.applyCdpTheme(rightItem)
                rewardsView?.applyCdpTheme(rightItem)
            }

            rewardsInfo.leftBannerConfig?.let { leftItem ->
                goPlusView?.applyCdpTheme(leftItem)
            }
            rewardsInfo.eShopBannerConfig?.let { eshopItem ->
                eshopView?.applyCdpTheme(eshopItem)
            }
        } catch (e: Exception) {
            // A malformed payload is only logged, and the tiles keep their default look.
            LogUtils.e(e, true)
        }
    }

    /**
     * Logos and text come first; then each reward tile gets state built from values already held
     * in promotionStorage, before any query result arrives.
     */
    private fun configureCommonViews() {
        configureWidgetLogos()
        refreshCommonI18n()
        oldRewardsView?.updateLayoutState(
            oldRewardsStateFactory.createFromCache(
                promotionStorage.getLoyaltyPoints(),
            ),
        )
        // With the contingency flag on, this step is skipped. The Budi95 and enhanced layouts
        // still showed cached state, because their setup applies it.
        if (!PromotionAmcsCenter.isLoyaltyBehaviourSyncFixContingency) {
            rewardsView?.updateLayoutState(getLoyaltyLayoutCache())
        }
    }

    private fun configureEnhancedViewsStyle(
        goPlusView: SimpleBig3ItemView,
        rewardsView: RewardsBig2ItemView,
    ) {
        // dp2px converts 36dp to pixels for the current screen density. Both tiles use the same
        // value, so their logos match.
        val imgSize = TngDensityUtil.dp2px(36)
        rewardsView.binding.let {
            it.ivLogo.layoutParams.width = imgSize
            it.ivLogo.layoutParams.height = imgSize
        }

        configureGoPlusViewEnhancedStyle(goPlusView, imgSize)
    }

    /**
     * Called by the Budi95 layout with the default size and by the enhanced layout with the same
     * 36dp size. Title and description are limited to one line each and end in an ellipsis;
     * TextView.setTextSize(float) takes sp, so the description is 10sp.
     */
    private fun configureGoPlusViewEnhancedStyle(
        goPlusView: SimpleBig3ItemView?,
        logoSize: Int = TngDensityUtil.dp2px(36),
    ) {
        goPlusView?.binding?.let { binding ->
            binding.tvTitle.maxLines = 1
            binding.tvTitle.ellipsize = TextUtils.TruncateAt.END

            binding.tvDesc.maxLines = 1
            binding.tvDesc.ellipsize = TextUtils.TruncateAt.END
            binding.tvDesc.setTextSize(
                10f,
            )

            binding.ivLogo.layoutParams.width = logoSize
            binding.ivLogo.layoutParams.height = logoSize
        }
    }

    /**
     * Called from init and from both rebuild methods. The CDP theme request is asynchronous, while
     * the clicks are wired at once for the tiles just created.
     */
    private fun configureViewsAfterSetup() {
        configureCommonViews()
        initCdpTheme()
        setOnClick()
    }

    /**
     * Tiles that are null in the current layout are skipped by the safe calls.
     */
    private fun configureWidgetLogos() {
        goPlusView?.logo = R.drawable.home_ic_growmoney_colored
        rewardsView?.logo = R.drawable.home_ic_reward_gift
        oldRewardsView?.logo = R.drawable.home_ic_reward_gift
        eshopView?.logo = R.drawable.ic_eshop_icon
        budi95View?.logo = R.drawable.ic_homepage_widget_budi95
    }

    /**
     * Builds the rewards tile state from four stored values: points, the AMCS loyalty-user flag,
     * the flag for showing expiry on the homepage, and the expiring points.
     */
    private fun getLoyaltyLayoutCache(): LoyaltyLayoutState {
        return rewardsStateFactory.createWithCache(
            promotionStorage.getLoyaltyPoints(),
            promotionStorage.getAmcsIsLoyaltyUserFlag(),
            promotionStorage.getLoyaltyExpireDisplayHomepage(),
            promotionStorage.getLoyaltyExpirePoints(),
        )
    }

    /**
     * With no corner mark this does nothing. Otherwise it records a "CLICK" fatigue action for the
     * mark's contentId under HOME_PAGE_CORNERMARK and hides the mark.
     */
    private fun handleCornerMarkWhenViewClicked(view: AbsBig3ItemView) {
        view.cdpCornerMark?.let { mark ->
            CdpDataManager.getInstance().addFatigueAction(
                CdpClickTracker.HOME_PAGE_CORNERMARK,
                mark.contentId,
                "CLICK",
            )
            view.dismissCornerMark()
        }
    }

    private fun initCdpTheme() {
        // When the "PROMO_STAMPCARD" space code is not enabled, no request is made and the tiles
        // keep their default theme.
        if (!CdpLoadSpaceCodeManager.isEnable("PROMO_STAMPCARD")) return

        CdpDataManager.getInstance().getSpaceInfo(
            "PROMO_STAMPCARD",
            object : CdpGetSpaceInfoCallback {
                override fun onSuccess(cdpSpaceInfo: CdpSpaceInfo?) {
                    applyCdpTheme(cdpSpaceInfo)
                }

                override fun onFailure(iapError: IAPError) {
                    // On failure only a log line is written; tiles already shown stay unthemed.
                    LogUtils.i("onFail")
                }
            },
        )
    }

    /**
     * removeAllViews comes first so the new layout is the only child. The inflated layouts look up
     * tiles with findViewById over the whole root, which could otherwise return an old tile with
     * the same id. setupLayoutByPriority(false) builds the Budi95 layout only when
     * isBudi95Enabled; otherwise it falls through to the next layout.
     */
    private fun recreateLayoutWithBudi95() {
        rootLayout.removeAllViews()
        setupLayoutByPriority(skipBudi95 = false)
        configureViewsAfterSetup()
        // This applies cached loyalty state again after configureCommonViews, even when the
        // contingency flag made that method skip rewardsView.
        restoreLoyaltyViewData()
    }

    private fun recreateLayoutWithoutBudi95() {
        rootLayout.removeAllViews()
        setupLayoutByPriority(skipBudi95 = true)
        configureViewsAfterSetup()
        restoreLoyaltyViewData()
    }

    /**
     * The rewards tile starts with the empty-points copy as its description; its real values come
     * later through updateLayoutState.
     */
    private fun refreshCommonI18n() {
        goPlusView?.setup(i18n.growMoneyTitle(), i18n.growMoneyDesc())
        eshopView?.setup(i18n.eshopTitle(), i18n.eshopDesc())
        rewardsView?.setup(i18n.myRewardsTitle(), i18n.emptyPtsI18n().copyWriting)
        oldRewardsView?.setup(i18n.myRewardsTitle(), i18n.myRewardsDesc())
        budi95View?.setup(i18n.budi95Title().copyWriting, i18n.budi95DefaultContent().copyWriting)
    }

    private fun restoreLoyaltyViewData() {
        // updateLayoutState returns Unit, so the elvis only reaches oldRewardsView when
        // rewardsView is null.
        rewardsView?.let { rv ->
            rv.updateLayoutState(
                getLoyaltyLayoutCache(),
            )
        } ?: oldRewardsView?.let { ort ->
            ort.updateLayoutState(
                oldRewardsStateFactory.createFromCache(
                    promotionStorage.getLoyaltyPoints(),
                ),
            )
        }
    }

    /**
     * Every handler is throttled and clears a shown corner mark before tracking and navigating.
     * The casts require each tile to be an AbsBig3ItemView. Both reward tile types share
     * setupRewardsViewClick.
     */
    private fun setOnClick() {
        goPlusView?.let {
            ViewUtils.onThrottleClick(it) { view ->
                handleCornerMarkWhenViewClicked(view as AbsBig3ItemView)
                tracker.goPlusClick()
                HomeGrowMoneyBottomSheet().showWithLifecycle(activity)
            }
        }
        oldRewardsView?.let {
            ViewUtils.onThrottleClick(it) { view ->
                setupRewardsViewClick(view as AbsBig3ItemView)
            }
        }
        rewardsView?.let {
            ViewUtils.onThrottleClick(it) { view ->
                setupRewardsViewClick(view as AbsBig3ItemView)
            }
        }
        eshopView?.let {
            ViewUtils.onThrottleClick(it) { view ->
                handleCornerMarkWhenViewClicked(view as AbsBig3ItemView)
                tracker.eshopClick()
                HomeCommonManagement.openEshop(activity)
            }
        }
        budi95View?.let {
            ViewUtils.onThrottleClick(it) { view ->
                handleCornerMarkWhenViewClicked(view as AbsBig3ItemView)
                trackBudi95WidgetClick()
                ServiceEnterUtils.enterFuelSubsidy(activity)
            }
        }
    }

    /**
     * The Triple order (goPlus, budi95, rewards) must match the destructuring in
     * setupLayoutByPriority. The rewards tile gets cached loyalty state before it is returned.
     */
    private fun setupBig3LayoutWithBudi95(rootLayout: ViewGroup):
        Triple<SimpleBig3ItemView, Budi95Big3ItemView, RewardsBig2ItemView> {
        val layout = Budi95Big3Layout(activity)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        rootLayout.addView(layout, layoutParams)

        layout.rewardsView.updateLayoutState(getLoyaltyLayoutCache())

        configureGoPlusViewEnhancedStyle(layout.goPlusView)

        return Triple(
            layout.goPlusView,
            layout.budi95View,
            layout.rewardsView,
        )
    }

    /**
     * Returns eshop, goPlus and rewards in this order, which the eShop branch of
     * setupLayoutByPriority relies on.
     */
    private fun setupBig3LayoutWithEshop(rootLayout: ViewGroup):
        Triple<SimpleBig3ItemView, SimpleBig3ItemView, OldRewardsBig3ItemView> {
        val layout = Big3Layout(activity)
        rootLayout.addView(
            layout,
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ),
        )

        return Triple(
            layout.eshopView,
            layout.goPlusView,
            layout.rewardsView,
        )
    }

    private fun setupBig3LayoutWithoutEshop(
        rootLayout: ViewGroup,
    ): Pair<SimpleBig3ItemView, OldRewardsBig3ItemView> {
        // With attachToRoot set to true, inflate returns rootLayout itself, so the lookups below
        // search the whole root.
        val layout = LayoutInflater.from(activity)
            .inflate(R.layout.layout_loyalty_big3_without_eshop, rootLayout, true)

        // The ids go and rewards must resolve to these tile types in the inflated layout.
        val goPlusView: SimpleBig3ItemView = layout.findViewById(R.id.go)

        val rewardsView: OldRewardsBig3ItemView = layout.findViewById(R.id.rewards)
        return goPlusView to rewardsView
    }

    private fun setupEnhancedLoyaltyLayout(
        rootLayout: ViewGroup,
    ): Pair<SimpleBig3ItemView, RewardsBig2ItemView> {
        val layout = LayoutInflater.from(activity)
            .inflate(R.layout.layout_loyalty_big3_without_eshop_new_loyalty, rootLayout, true)

        val goPlusView: SimpleBig3ItemView = layout.findViewById(R.id.go)
        val rewardsView: RewardsBig2ItemView = layout.findViewById(R.id.rewards)
        configureEnhancedViewsStyle(goPlusView, rewardsView)

        rewardsView.updateLayoutState(getLoyaltyLayoutCache())
        return goPlusView to rewardsView
    }

    /**
     * Priority: Budi95, then enhanced loyalty, then eShop, then the plain two-tile layout. For
     * example, with Budi95 enabled, skipBudi95 true and the enhancement on, the enhanced layout is
     * built and budi95View, eshopView and oldRewardsView are set to null.
     */
    private fun setupLayoutByPriority(skipBudi95: Boolean = false) {
        when {
            isBudi95Enabled && !skipBudi95 -> {
                val (goPlus, budi95, rewards) = setupBig3LayoutWithBudi95(rootLayout)
                this.goPlusView = goPlus
                this.budi95View = budi95
                this.rewardsView = rewards
                this.eshopView = null
                this.oldRewardsView = null
            }
            isLoyaltyTilesEnhancementOn -> {
                val (goPlus, rewards) = setupEnhancedLoyaltyLayout(rootLayout)
                this.eshopView = null
                this.oldRewardsView = null
                this.budi95View = null
                this.goPlusView = goPlus
                this.rewardsView = rewards
            }

            eshopEnabled -> {
                val (eshop, goPlus, rewards) = setupBig3LayoutWithEshop(rootLayout)
                this.eshopView = eshop
                this.goPlusView = goPlus
                this.oldRewardsView = rewards
                this.rewardsView = null
                this.budi95View = null
            }
            else -> {
                val (goPlus, rewards) = setupBig3LayoutWithoutEshop(rootLayout)
                this.eshopView = null
                this.goPlusView = goPlus
                this.oldRewardsView = rewards
                this.rewardsView = null
                this.budi95View = null
            }
        }
    }

    private fun setupRewardsViewClick(rewardsView: AbsBig3ItemView) {
        handleCornerMarkWhenViewClicked(rewardsView)
        // The enrolment flag always comes from oldRewardsStateFactory, even when the click comes
        // from the newer rewards tile.
        tracker.rewardsClick(oldRewardsStateFactory.isLoyaltyEnrolled)
        // Opens the loyalty landing URL from PromotionAmcsCenter in a web view; the catalogue flag
        // chooses which landing is asked for.
        WebViewMicroApp.start(
            activity,
            PromotionAmcsCenter.getLoyaltyProgramLandingUrl(
                true,
                PromotionAmcsCenter.isLoyaltyHomepageNavigateCatalogue,
            ),
        )
    }

    /**
     * The result is true when the feature is off. It is false, so Budi95 is shown, when there is
     * no cached eligibility or when the cache says eligible. Otherwise the tile is skipped only
     * while the cache is within its TTL. Example: a cached ineligible result that has not expired
     * gives true; the same result after expiry gives false.
     */
    private fun shouldSkipBudi95BasedOnCache(): Boolean {
        if (!isBudi95Enabled) return true
        val cache = runBlocking { esubCacheManager.getEsubCache()?.eligibility } ?: return false
        if (cache.data.isEligible == true) return false
        return !cache.isExpiredByAmcsTtl("cdb_fuel_subsidy_check", false)
    }

    private fun trackBudi95WidgetClick() {
        budi95View?.let {
            // Sends the last state shown on the tile, so the tracked click reflects what the user
            // saw.
            Budi95WidgetTracker.trackWidgetClick(it.getLastState())
        }
    }

    override fun oldOnQueryRewardsFailed(errorCode: String?) {
        LogUtils.w(errorCode.toValidString())
    }

    /**
     * Points are saved only when isLoyaltyUser is exactly true; null or false leaves the stored
     * points unchanged.
     */
    override fun oldOnQueryRewardsSuccess(result: RewardsQueryResult) {
        oldRewardsView?.updateLayoutState(oldRewardsStateFactory.create(result))
        if (result.isLoyaltyUser == true) {
            promotionStorage.saveLoyaltyPoints(result.point)
        }
    }

    override fun onHomepageWidgetStateChanged(state: HomepageWidgetState) {
        // This first step makes the layout match the state. An Esub state rebuilds with Budi95 if
        // the tile is missing, and Fallback rebuilds without it if the tile is present; in all
        // other cases the layout is kept.
        when (state) {
            is HomepageWidgetState.EsubSubsidy,
            is HomepageWidgetState.EsubMarket,
            is HomepageWidgetState.EsubDefault,
            -> if (budi95View == null) recreateLayoutWithBudi95()
            is HomepageWidgetState.Fallback -> if (budi95View != null) {
                recreateLayoutWithoutBudi95()
            }
        }

        when (state) {
            is HomepageWidgetState.EsubSubsidy -> {
                budi95View?.setVisibility(View.VISIBLE)
                // A missing quotaResult returns early, which leaves the tile visible with its
                // previous state.
                val quotaResult = state.data.quotaResult ?: return
                // The subsidy state uses the subsidy price and the market state uses the market
                // price; either price may be null.
                val subsidyPrice = state.data.pricingResponse?.subsidyPrice
                budi95View?.updateLayoutState(budi95StateFactory.create(quotaResult, subsidyPrice))
            }
            is HomepageWidgetState.EsubMarket -> {
                budi95View?.setVisibility(View.VISIBLE)
                val quotaResult = state.data.quotaResult ?: return
                val marketPrice = state.data.pricingResponse?.marketPrice
                budi95View?.updateLayoutState(budi95StateFactory.create(quotaResult, marketPrice))
            }

            is HomepageWidgetState.EsubDefault -> {
                // The default state needs no data and always shows the i18n default description
                // and content.
                budi95View?.setVisibility(View.VISIBLE)
                budi95View?.updateLayoutState(
                    Budi95Big3ItemView.LayoutState.Default(
                        i18n.budi95DefaultDesc(),
                        i18n.budi95DefaultContent(),
                    ),
                )
            }

            is HomepageWidgetState.Fallback -> {
            }
        }
    }

    /**
     * Common text is set again first, and then the tiles that build text from their own state
     * refresh it.
     */
    override fun onI18nChanged() {
        refreshCommonI18n()
        oldRewardsView?.onI18nChanged()
        rewardsView?.onI18nChanged()
        budi95View?.onI18nChanged()
    }

    override fun onQueryRewardsFailed(errorCode: String?) {
        // On failure the newer rewards tile falls back to cached values; the old rewards tile is
        // not touched here.
        rewardsView?.updateLayoutState(
            getLoyaltyLayoutCache(),
        )
    }

    override fun onQueryRewardsSuccess(result: RewardsPointQueryResult) {
        rewardsView?.updateLayoutState(rewardsStateFactory.create(result))
    }

    override fun provideCoachMarkViews(): Array<View> {
        // Both a GoPlus and a rewards background are needed; if either is missing the result is
        // empty. The array order is GoPlus, then rewards.
        val goPlusBg = goPlusView?.getBackgroundView() ?: return emptyArray()
        val rewardsBg = oldRewardsView?.getBackgroundView()
            ?: rewardsView?.getBackgroundView()
            ?: return emptyArray()
        return arrayOf<View>(goPlusBg, rewardsBg)
    }

    override fun setBudi95CornerMark(cdpCornerMark: CdpCornerMark) {
        budi95View?.setCornerMark(cdpCornerMark)
    }

    override fun setEshopCornerMark(cdpCornerMark: CdpCornerMark) {
        eshopView?.setCornerMark(cdpCornerMark)
    }

    override fun setGrowMoneyCornerMark(cdpCornerMark: CdpCornerMark) {
        goPlusView?.setCornerMark(cdpCornerMark)
    }

    override fun setRewardsCornerMark(cdpCornerMark: CdpCornerMark) {
        // Both calls are made, and only the reward tile present in the current layout receives the
        // mark.
        oldRewardsView?.setCornerMark(cdpCornerMark)
        rewardsView?.setCornerMark(cdpCornerMark)
    }
}
