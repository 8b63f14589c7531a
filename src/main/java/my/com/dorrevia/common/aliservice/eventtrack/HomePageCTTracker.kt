/*
 * Builds CleverTap tracking payloads for home page interactions and hands each to
 * CleverTapTracker.push, whose first argument is the event name and second the attribute map. Most
 * methods fill a map of fixed strings such as appModule, clickName, clickType and pageView; a few
 * use the ClickCleverTapModel or ExposureCleverTapModel builders and send their toMap() output.
 * The only shared state is PAGEVIEW, which setPageView updates and which homePageClick and several
 * card and popup methods read, so the page they record depends on the last non-null setPageView
 * call before the event. No method returns a value.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import my.com.dorrevia.common.aliservice.amcs.homepageCarouselSwitch
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.ClickCleverTapModel
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.ExposureCleverTapModel

/**
 * Home page click tracker
 * 首页点击事件上报
 */
object HomePageCTTracker {

    /**
     * Sent as appModule by most methods and as pageView by those that pin the page; a few methods
     * write the same text as a literal instead.
     */
    private const val HOMEPAGE = "homepage"

    // 当前页面，初始为homepage
    @VisibleForTesting
    var PAGEVIEW = HOMEPAGE

    /**
     * Profile 主页点击事件
     */
    fun profileMainClick() {
        // Goes through simpleHomePageClick, so the event holds only clickName and appModule, with
        // no pageView or clickType; the same holds for every other caller of that helper.
        simpleHomePageClick("profileMainClick")
    }

    /**
     * Pay 主页点击事件
     */
    fun payMainClick() {
        simpleHomePageClick("payMainClick")
    }

    /**
     * Scan 主页点击事件
     */
    fun scanMainClick() {
        simpleHomePageClick("scanMainClick")
    }

    /**
     * Promo 主页点击事件
     */
    fun promoMoreClick() {
        simpleHomePageClick("promoMoreClick")
    }

    /**
     * Reload 主页点击事件
     */
    fun reloadMainClick() {
        simpleHomePageClick("reloadMainClick")
    }

    /**
     * 交易记录 主页点击事件
     */
    fun txnHistoryMainClick() {
        simpleHomePageClick("txnHistoryMainClick")
    }

    /**
     * Transfer 点击事件
     */
    fun transferClick() {
        simpleHomePageClick("Transfer")
    }

    /**
     * Faq横幅点击事件
     */
    fun clickFaqBanner() {
        simpleHomePageClick("faqBanner")
    }

    /**
     * 点击 ChatWithUs横幅点击事件
     */
    fun clickChatWithUsBanner() {
        simpleHomePageClick("chatbot")
    }

    /**
     * 点击 总结余额
     */
    fun clickTotalBalanceView() {
        simpleHomePageClick("totalBalance")
    }

    /*
    * 点击 My Rewards
    * */
    fun clickGoalsAndVoucherView() {
        // Unlike the simpleHomePageClick callers, the event name here is the click name itself
        // rather than click, though the map has the same two keys.
        val params = mapOf(
            "appModule" to "homepage",
            "clickName" to "myRewardsMainClick"
        )
        CleverTapTracker.push("myRewardsMainClick", params)
    }

    /**
     * 首页服务图标排序曝光
     */
    fun expServiceHomePage(position: Int, iconName: String?) {
        // The icon's position becomes expName as text, so position 3 gives "3"; iconName may be
        // null and is passed to the builder unchanged.
        val exposureCleverTapModel: ExposureCleverTapModel = ExposureCleverTapModel.Builder(
            HOMEPAGE,
            HOMEPAGE
        ).apply {
            expType = "iconRanking"
            expName = position.toString()
            extIconName = iconName
        }
            .build()
        // Sent under the shared exposure event name, the same one exposureMpcEntry uses, so
        // expType is what tells the two apart.
        CleverTapTracker.push("exposure", exposureCleverTapModel.toMap())
    }

    fun tnbTileClick() {
        // Goes through homePageClick, so the event carries clickType button and the current
        // PAGEVIEW.
        homePageClick("tnbClick")
    }

    fun clickHomeIcon(
        mpId: String,
        section: String,
        position: String,
        needPosition: Boolean
    ) {
        val params = mutableMapOf<String, String>()
        params["clickName"] = mpId
        params["section"] = section
        params["appModule"] = "homepage"
        // position is added only when needPosition is true; otherwise the argument is ignored and
        // the map has three keys.
        if (needPosition) {
            params["position"] = position
        }
        CleverTapTracker.push("click", params)
    }

    /**
     * 眼睛图标点击事件
     */
    fun clickEye(module: String, clickName: String) {
        // A module equal to homepage takes the simpleHomePageClick path, which carries no
        // pageView; any other module gets its own appModule plus a fixed pageView of homepage.
        if (HOMEPAGE == module) {
            simpleHomePageClick(clickName)
        } else {
            val params = mutableMapOf<String, String>()
            params["appModule"] = module
            params["pageView"] = HOMEPAGE
            params["clickName"] = clickName

            CleverTapTracker.push("click", params)
        }
    }

    /**
     * 悬浮入口点击 / 关闭事件
     */
    fun floatEntryEvent(isClose: Boolean) {
        // The same string serves as both event name and clickName, so isClose true sends event
        // floatingEntryClose with clickName floatingEntryClose.
        val action = if (isClose) {
            "floatingEntryClose"
        } else {
            "floatingEntryClick"
        }
        val params = mapOf(
            "appModule" to HOMEPAGE,
            "clickName" to action
        )
        CleverTapTracker.push(action, params)
    }


    /**
     * 简单的只带一个标识的页面事件
     */
    private fun simpleHomePageClick(clickName: String) {
        // Shared by most one-argument click methods: a read-only two-key map under the click
        // event, without pageView, so it does not depend on setPageView.
        val params = mapOf(
            "clickName" to clickName,
            "appModule" to HOMEPAGE
        )
        CleverTapTracker.push("click", params)
    }

    /**
     * 通用的页面控件点击事件
     */
    fun homePageClick(clickName: String) {
        // Reads PAGEVIEW at call time. Example: after setPageView("scan"),
        // homePageClick("tnbClick") sends clickName tnbClick, clickType button, appModule homepage
        // and pageView scan; a later setPageView(null) leaves scan in place.
        val params = mutableMapOf<String, String>()
        params["clickName"] = clickName
        params["clickType"] = "button"
        params["appModule"] = HOMEPAGE
        params["pageView"] = PAGEVIEW

        CleverTapTracker.push("click", params)
    }

    fun visaCardClick() {
        // pageView is fixed to homepage here rather than read from PAGEVIEW.
        val params = HashMap<String, String>()
        params["appModule"] = HOMEPAGE
        params["pageView"] = HOMEPAGE
        params["clickType"] = "icon"
        params["clickName"] = "card"

        CleverTapTracker.push("click", params)
    }
    fun miniProgramIconClick(pageView:String, miniProgramId: String) {
        // pageView comes from the caller rather than PAGEVIEW, and pageType native is added;
        // ArrayMap is still a Map, so push accepts it.
        val params = ArrayMap<String, String>()
        params["appModule"] = HOMEPAGE
        params["clickType"] = "icon"
        params["pageType"] = "native"
        params["clickName"]= miniProgramId
        params["pageView"] = pageView
        CleverTapTracker.push("click", params)
    }
    //首页 MPC 点击事件
    fun clickMPC() {
        // The three MPC strip methods differ only in clickName, and all of them read PAGEVIEW
        // through homePageClick.
        homePageClick("mpcHomePageStrip")
        
    }
    fun clickMPCstripB() {
        homePageClick("mpcHomePageStripB")
    }
    fun clickMPCstripC() {
        homePageClick("mpcHomePageStripC")
    }
    /**
     * 首页 MPC Edit 点击事件
     */
    fun clickMpcEdit() {
        simpleHomePageClick("editFavourites")
        
    }

    //首页事件 首页卡片 编辑按钮
    fun clickEditBtn() {

        // Built through ClickCleverTapModel with homepage and allservice as the two builder
        // arguments; clickServiceRankSaveBtn and clickAllServiceSearchBtn follow the same path and
        // differ only in clickName.
        val spmClickTracker = ClickCleverTapModel.Builder(HOMEPAGE, "allservice").apply {
            clickType = "button"
            clickName = "editBtn"
        }
            .build().toMap()
        CleverTapTracker.push("click", spmClickTracker)
    }

    /**
     * 首页事件 首页卡片 余额
     */
    fun clickCashOutView() {
        
        val params = HashMap<String, String>()
        params["appModule"] = HOMEPAGE
        // This method, the other consolidated card methods, prepaidSubClick and reloadPopupClick
        // take pageView from PAGEVIEW, so they report the page most recently set.
        params["pageView"] = PAGEVIEW
        params["clickType"] = "icon"
        params["clickName"] = "cashOut"
        CleverTapTracker.push("click", params)
    }

    //首页事件 首页卡片 消费信用/数字货币
    fun consolidatedPrepaidClick() {
        
        val params = HashMap<String, String>()
        params["appModule"] = HOMEPAGE
        params["pageView"] = PAGEVIEW
        params["clickType"] = "icon"
        params["clickName"] = "prepaidMainClick"
        CleverTapTracker.push("click", params)
    }

    //首页事件 eShop 横幅点击
    fun eShopBannerClick() {
        
        val params = mapOf(
            "appModule" to "homepage",
            "clickName" to "eShopMainClick"
        )
        // The event name is eShopMainClick, matching the clickName, instead of click.
        CleverTapTracker.push("eShopMainClick", params)

    }

    //首页事件 首页卡片 帐单
    fun consolidatedBillsClick() {
        
        val params = HashMap<String, String>()
        params["appModule"] = HOMEPAGE
        params["pageView"] = PAGEVIEW
        params["clickType"] = "icon"
        params["clickName"] = "Bills"
        // The event name is billsMainClick while clickName is Bills, so the two fields do not
        // repeat each other.
        CleverTapTracker.push("billsMainClick", params)
    }

    //首页事件 ebelia Santa
    fun santaClick() {
        
        // No clickName or clickType is sent; the event name alone marks the click, under module
        // eBelia.
        val params = HashMap<String, String>()
        params["appModule"] = "eBelia"
        params["pageView"] = HOMEPAGE
        CleverTapTracker.push("ebeliabannerClick", params)
    }

    /**
     *
     * 首页事件 banner点击事件上报
     * bannerPosition: 点击下标
     * bannerPromoId : 点击ID
     */
    fun promotionsBannerClick(bannerPosition: Int, bannerPromoId: String, bannerDeepLink: String?) {
        // Values are typed Any because bannerPosition stays an Int in the map instead of being
        // turned into text.
        val params = mutableMapOf<String, Any>()
        params["appModule"] = "banner"
        params["bannerPosition"] = bannerPosition
        params["bannerPromoId"] = bannerPromoId
        // A null, empty or whitespace-only deep link is left out entirely rather than sent as an
        // empty value.
        if (!bannerDeepLink.isNullOrBlank()) {
            params["bannerDeeplink"] = bannerDeepLink
        }
        CleverTapTracker.push("bannerClick", params)
    }

    /**
     * 首页事件 亮点点击事件上报
     */
    fun highlightsClick(highlightPosition: Int, highlightDeeplink: String?) {
        val params = mutableMapOf<String, Any>()
        params["appModule"] = "highlights"
        params["higlightsPosition"] = highlightPosition
        params["clickName"] = "highlightsClick"
        if (!highlightDeeplink.isNullOrBlank()) {
            // The highlight deep link goes under the same bannerDeeplink key that
            // promotionsBannerClick uses, and is added only when it is not blank.
            params["bannerDeeplink"] = highlightDeeplink
        }
        CleverTapTracker.push("click", params)
    }


    /**
     * 底部导航栏点击事件
     */
    fun bottomBarClick(clickName: String) {
        // The module is bottomNavi, and pageView stays homepage whatever PAGEVIEW holds.
        val params = mutableMapOf<String, String>()
        params["appModule"] = "bottomNavi"
        params["pageView"] = HOMEPAGE
        params["clickName"] = clickName
        CleverTapTracker.push("click", params)
    }


    /**
     * 首页事件 首页卡片 TOLL
     */
    fun consolidatedTollClick() {
        
        val params = HashMap<String, String>()
        params["appModule"] = HOMEPAGE
        params["pageView"] = PAGEVIEW
        params["clickType"] = "icon"
        params["clickName"] = "Toll"
        // The event name is tollClick rather than click, while clickName is Toll.
        CleverTapTracker.push("tollClick", params)
    }

    //首页事件 首页卡片 insurance
    fun consolidatedInsuranceClick() {
        
        val params = HashMap<String, String>()
        params["appModule"] = HOMEPAGE
        params["clickType"] = "icon"
        params["clickName"] = "insuranceClick"
        params["pageView"] = PAGEVIEW
        CleverTapTracker.push("click", params)
    }

    /**
     *   首页事件: SecureTap 横幅点击
     */
    fun clickOnHomeSecureTapBanner() {
        val params = HashMap<String, String>()
        params["appModule"] = "secureTap"
        params["clickType"] = "button"
        params["clickName"] = "secureTapMenu"
        params["pageType"] = "native"
        params["pageView"] = "homepage"
        CleverTapTracker.push("click", params)
    }

    //首页事件 商户看板
    fun onMerchantDashboardClick() {
        // This method and the next three send the same four-key map, which differs only in
        // clickName, with pageView fixed to homepage.
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to HOMEPAGE,
                "clickName" to "merchantDashboard",
                "pageView" to HOMEPAGE,
                "clickType" to "button"
            )
        )
    }

    //首页事件 首页卡片 商户
    fun onConsolidatedMerchantClick() {
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to HOMEPAGE,
                "clickName" to "dashboard_mv2",
                "pageView" to HOMEPAGE,
                "clickType" to "button"
            )
        )
    }

    //首页事件 首页卡片 企业
    fun onBizAccountClick() {
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to HOMEPAGE,
                "clickName" to "bizAccount",
                "pageView" to HOMEPAGE,
                "clickType" to "button"
            )
        )
    }

    //首页事件 首页发红包抢红包
    fun onPacketHuntClick() {
        CleverTapTracker.push(
            "click",
            mapOf(
                "appModule" to HOMEPAGE,
                "clickName" to "packetHunt",
                "pageView" to HOMEPAGE,
                "clickType" to "button"
            )
        )
    }

    //首页事件 首页搜索
    fun onSearchBarClick() {
        // Sent under its own event name universalSearchClick, with only appModule and clickName.
        CleverTapTracker.push(
            "universalSearchClick",
            mapOf(
                "appModule" to HOMEPAGE,
                "clickName" to "universalSearch"
            )
        )
    }

    /**
     * 首页事件 预付费子项点击上报
     */
    fun prepaidSubClick(miniProgramId: String) {
        // The module is prepaidSub, but pageView still follows PAGEVIEW; the mini program id
        // becomes clickName.
        val params = HashMap<String, String>()
        params["appModule"] = "prepaidSub"
        params["pageView"] = PAGEVIEW
        params["clickType"] = "button"
        params["clickName"] = miniProgramId
        CleverTapTracker.push("click", params)
    }

    /**
     * 首页事件 MPC 入口类型曝光
     */
    fun exposureMpcEntry(stripType: String?) {
        // stripType may be null and goes to expName unchanged; expType mpcEntryType separates it
        // from the icon ranking exposures.
        val exposureCleverTapModel: ExposureCleverTapModel = ExposureCleverTapModel.Builder(
            HOMEPAGE,
            HOMEPAGE
        ).apply {
            expType = "mpcEntryType"
            expName = stripType
        }
            .build()
        CleverTapTracker.push("exposure", exposureCleverTapModel.toMap())
    }

    /*
     * 动态横幅点击
     * */
    fun clickDynamicBanner(dynBannerName: String) {
        // Carries neither a homepage appModule nor a pageView; the banner is identified only by
        // dynBannerName.
        val params = mapOf(
            "appModule" to "dynamicBanner",
            "clickType" to "banner",
            "dynBannerName" to dynBannerName
        )
        CleverTapTracker.push("click", params)
    }

    fun clickServiceRankSaveBtn() {
        val spmClickTracker = ClickCleverTapModel.Builder(HOMEPAGE, "allservice").apply {
            clickType = "button"
            clickName = "saveBtn"
        }
            .build().toMap()
        CleverTapTracker.push("click", spmClickTracker)
    }

    /**
     * 设置当前页面，为 null 时保持不变
     */
    fun setPageView(pageName: String?) {
        // A null name is ignored, so callers can pass an unresolved page name without resetting
        // PAGEVIEW; any non-null string replaces it.
        pageName?.let {
            PAGEVIEW = it
        }
    }

    /**
     * eTrade Icon click
     */
    fun trackTradingClick() {
        // clickType is iconDrawer here, unlike the plain icon used by the other tiles.
        val params = mapOf(
            "appModule" to HOMEPAGE,
            "pageView" to HOMEPAGE,
            "clickType" to "iconDrawer",
            "clickName" to "e-Trade"
        )
        CleverTapTracker.push("click", params)
    }

    fun emasClick() {
        val params = mutableMapOf<String, String>()
        params["clickName"] = "emas"
        params["clickType"] = "icon"
        params["appModule"] = HOMEPAGE
        params["pageView"] = HOMEPAGE
        CleverTapTracker.push("click", params)
    }

    /**
     * The four parking methods send the same icon map with pageView fixed to homepage and differ
     * only in clickName.
     */
    fun parkingTileClick() {
        val params = mutableMapOf<String, String>()
        params["appModule"] = HOMEPAGE
        params["pageView"] = HOMEPAGE
        params["clickType"] = "icon"
        params["clickName"] = "parking"
        CleverTapTracker.push("click", params)
    }

    fun parkingLprClick() {
        val params = mutableMapOf<String, String>()
        params["appModule"] = HOMEPAGE
        params["pageView"] = HOMEPAGE
        params["clickType"] = "icon"
        params["clickName"] = "LPR"
        CleverTapTracker.push("click", params)
    }

    fun parkingQRParkClick() {
        val params = mutableMapOf<String, String>()
        params["appModule"] = HOMEPAGE
        params["pageView"] = HOMEPAGE
        params["clickType"] = "icon"
        params["clickName"] = "QRpark"
        CleverTapTracker.push("click", params)
    }

    fun parkingStreetParkClick() {
        val params = mutableMapOf<String, String>()
        params["appModule"] = HOMEPAGE
        params["pageView"] = HOMEPAGE
        params["clickType"] = "icon"
        params["clickName"] = "streetpark"
        CleverTapTracker.push("click", params)
    }

    /**
     * reportHomepageView
     */
    fun homepageView(regionCode: String, id: String?) {
        // region is always sent; uxTest is added only when id is neither null nor blank.
        val params = mutableMapOf<String, String>()
        params["appModule"] = HOMEPAGE
        params["region"] = regionCode
        if (!id.isNullOrBlank()) {
            params["uxTest"] = id
        }
        CleverTapTracker.push("homepageView", params)
        // After the homepageView event, and only while homepageCarouselSwitch() returns true, four
        // separate events with empty maps follow in order 1 to 4.
        if (homepageCarouselSwitch()) {
            CleverTapTracker.push("dynamicBanner1", emptyMap())
            CleverTapTracker.push("dynamicBanner2", emptyMap())
            CleverTapTracker.push("dynamicBanner3", emptyMap())
            CleverTapTracker.push("dynamicBanner4", emptyMap())
        }
    }
	/**
     * GO+ Grow Your Money 横幅点击
     */
    fun clickGoplusBannerView() {
        simpleHomePageClick("goPlusGrowYourMoney")
    }


    /**
     * ASNB Entry Click
     */
    fun asnbClick(clickName: String, clickType: String) {
        // Both clickName and clickType come from the caller; module and page are fixed to
        // homepage.
        val params = mutableMapOf<String, String>()
        params["clickName"] = clickName
        params["clickType"] = clickType
        params["appModule"] = HOMEPAGE
        params["pageView"] = HOMEPAGE
        CleverTapTracker.push("click", params)
    }

    fun clickAllServiceSearchBtn() {
        val spmClickTracker = ClickCleverTapModel.Builder(HOMEPAGE, "allservice").apply {
            clickType = "button"
            clickName = "searchBtn"
        }
            .build().toMap()
        CleverTapTracker.push("click", spmClickTracker)
    }

    fun reloadPopupExposure() {
        val params = HashMap<String, String>()
        params["appModule"] = HOMEPAGE
        params["pageView"] = "ReloadEaselView"
        // The style marker is the string "2", not a number, and reloadPopupClick repeats it so
        // both events carry it.
        params["ReloadEaselGO+Style"] = "2"

        // The exposure uses ReloadEaselView as both its event name and its pageView.
        CleverTapTracker.push("ReloadEaselView", params)
    }

    fun reloadPopupClick(clickName: String) {
        val params = HashMap<String, String>()
        params["appModule"] = HOMEPAGE
        // Unlike the exposure, the click reads PAGEVIEW for pageView.
        params["pageView"] = PAGEVIEW
        params["clickType"] = "icon"
        params["clickName"] = clickName
        params["ReloadEaselGO+Style"] = "2"

        CleverTapTracker.push("click", params)
    }

    /**
     * Duitnow PTA 点击复制
     */
    @JvmStatic
    fun duitNowHomeCopyOneClick() {
        // @JvmStatic lets Java code call this directly on HomePageCTTracker; every duitNow method
        // uses module duitnowpta and clickType button and differs only in clickName and pageView.
        val params = HashMap<String, String>()
        params["appModule"] = "duitnowpta"
        params["clickType"] = "button"
        params["clickName"] = "copyone"
        params["pageView"] = "ReloadEaselView"
        CleverTapTracker.push("click", params)
    }

    /**
     * Duitnow PTA 点击复制
     */
    @JvmStatic
    fun duitNowHomeCopyTwoClick() {
        val params = HashMap<String, String>()
        params["appModule"] = "duitnowpta"
        params["clickType"] = "button"
        params["clickName"] = "copytwo"
        params["pageView"] = "transferSteps"
        CleverTapTracker.push("click", params)
    }

    /**
     * Duitnow PTA 点击分享
     */
    @JvmStatic
    fun duitNowHomeShareClick() {
        val params = HashMap<String, String>()
        params["appModule"] = "duitnowpta"
        params["clickType"] = "button"
        params["clickName"] = "transferstepsshare"
        params["pageView"] = "transferSteps"
        CleverTapTracker.push("click", params)
    }

    /**
     * Duitnow PTA 点击了解更多
     */
    @JvmStatic
    fun duitNowLearnMoreClick() {
        val params = HashMap<String, String>()
        params["appModule"] = "duitnowpta"
        params["clickType"] = "button"
        params["clickName"] = "accountno"
        params["pageView"] = "ReloadEaselView"
        CleverTapTracker.push("click", params)
    }

    /**
     * Duitnow PTA 点击选择你的银行
     */
    fun duitNowSelectBankClick() {
        // Without @JvmStatic, Java callers reach this one through HomePageCTTracker.INSTANCE.
        val params = HashMap<String, String>()
        params["appModule"] = "duitnowpta"
        params["clickType"] = "button"
        params["clickName"] = "selectPreferredBank"
        params["pageView"] = "transferSteps"
        CleverTapTracker.push("click", params)
    }

    /**
     * Duitnow PTA 点击复制
     */
    @JvmStatic
    fun duitNowHomeCopyThreeClick() {
        val params = HashMap<String, String>()
        params["appModule"] = "duitnowpta"
        params["clickType"] = "button"
        params["clickName"] = "copythree"
        params["pageView"] = "transferSteps"
        CleverTapTracker.push("click", params)
    }
}
