/*
 * Records analytics for the domestic homepage and the cross-border homepage by turning each user
 * action or page view into an SPM exposure or click through EventTrack, a CleverTap event through
 * CleverTapTracker, or, in most methods, both. SPM reports share the single `map` field as their
 * appData: a method clears it, fills any extra keys, attaches it to a new EventReportItem and
 * sends it. Most cross-border CleverTap events go through ctPushEvent, which builds a fresh map
 * preset with module and page view, then lets the caller add or override keys. SPM ids are either
 * companion constants or templates filled with a country name, banner position or currency-field
 * choice.
 */
package my.com.dorrevia.home.moniter

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.PageTracker
import my.com.dorrevia.payment.api.bean.GnRegionResult

/**
 * The page passed in is handed to PageTracker, and every EventReportItem built here is tagged with
 * `page`.
 */
class CbhTracker(page: Any) : PageTracker(page = page) {

    /**
     * Shared appData buffer for SPM reports. Each method that sends one clears it first, so keys
     * such as countryPage from a previous event are not carried into the next. The same instance
     * is attached to every report item, so its contents always reflect the latest call that filled
     * it.
     */
    val map: MutableMap<String, Any> = HashMap()

    fun exposeHomePage() {
        // Cleared and then left empty, so the homepage exposure carries no extra app data.
        map.clear()
        val itemEx =
            EventReportItem(page = page, spmId = TNGAPP_HOMEPAGE_MAIN)
        itemEx.appData = map
        EventTrack.spmExpose(itemEx)
    }

    fun showCbhPage(regionCode: String?) {
        map.clear()
        val itemEx =
            EventReportItem(page = page, spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN)
        itemEx.appData = map
        EventTrack.spmExpose(itemEx)

        // Page-view event tagged crossBorderHomepage rather than click, with the region code
        // (after toValidString) as countryPage on top of the preset module and page view.
        ctPushEvent("crossBorderHomepage") { put("countryPage", regionCode.toValidString()) }
    }

    fun clickHomeSwitchCountry() {
        map.clear()
        val itemEx =
            EventReportItem(page = page, spmId = TNGAPP_HOMEPAGE_MAIN_SWITCHCOUNTRYBTN)
        itemEx.appData = map
        EventTrack.spmClick(itemEx)
        // Pushed directly instead of through ctPushEvent, because that helper presets the
        // cross-border module, while this click belongs to the domestic homepage.
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "homepage",
                "pageView" to "homepage",
                "clickType" to "button",
                "clickName" to "homepageSwitchCountryClick"
            )
        )
    }

    fun clickCountryListItemMy(countryName: String?, regionCode: String?) {
        map.clear()
        // Spaces are stripped so the name fits into ids. For example, "Hong Kong" becomes
        // "HongKong", giving TNGAPP.HOMEPAGE.MAIN.SwitchCountryHongKongBtn. A null name becomes
        // empty, which gives TNGAPP.HOMEPAGE.MAIN.SwitchCountryBtn, the same id that
        // clickHomeSwitchCountry sends.
        val country = countryName?.replace(" ", "").orEmpty()
        val itemEx =
            EventReportItem(
                page = page, spmId = "TNGAPP.HOMEPAGE.MAIN.SwitchCountry${country}Btn"
            )
        // Links the click to the domestic switch-country dialog, whose exposure
        // onSelectCountryDialogExpose(true) reports under this same id.
        map["exposureEvent"] = SELECT_COUNTRY_DIALOG_EXPOSE_MY
        map["countryPage"] = regionCode.toValidString()
        itemEx.appData = map
        EventTrack.spmClick(itemEx)
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "homepage",
                "pageView" to "homepage",
                "clickType" to "icon",
                "clickName" to "homepageSwitchCountry" + country + "Click"
            )
        )
    }

    /**
     * CleverTap only. No SPM click is sent and the shared map is left untouched.
     */
    fun clickMoreCountry() {
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "homepage",
                "pageView" to "homepage",
                "clickType" to "button",
                "clickName" to "homepageSwitchCountryAllSupportedLocationsClick"
            )
        )
    }

    fun clickCbhSlideshowBanner(position: Int) {
        map.clear()
        val itemEx = EventReportItem(
            page = page,
            spmId = "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.DynamicBanner${position}Btn"
        )
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "banner")
            // The SPM id uses the position as given, but the CleverTap name adds one. Position 0
            // gives DynamicBanner0Btn and crossBorderHomepageBanner1Click.
            put("clickName", "crossBorderHomepageBanner${position + 1}Click")
        }
    }

    fun clickCbhPay() {
        map.clear()
        val itemEx =
            EventReportItem(page = page, spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_PAYBTN)
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        // Adds clickType and clickName to the preset appModule and pageView, so the pushed map has
        // four keys.
        ctPushEventClick {
            put("clickType", "icon")
            put("clickName", "crossBorderHomepagePayClick")
        }
    }

    fun clickCbhTransfer() {
        map.clear()
        val itemEx = EventReportItem(
            page = page,
            spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_TRANSFERBTN
        )
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            put("clickName", "crossBorderHomepageTransferClick")
        }
    }

    fun clickCbhRecommendService(name: String) {
        map.clear()
        val itemEx = EventReportItem(
            page = page,
            spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_RecommendedServicesBtn
        )
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            // The SPM id is the same for every service, so only this CleverTap name tells services
            // apart. The name is inserted unchanged, with no space removal as done for country
            // names.
            put("clickName", "crossBorderHomepageServices${name}Click")
        }
    }

    fun clickCbhRecommendMoreService() {
        map.clear()
        val itemEx = EventReportItem(
            page = page,
            spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_RecommendedServicesMoreBtn
        )
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            put("clickName", "crossBorderHomepageServicesMoreClick")
        }
    }

    fun clickCbhTransaction() {
        map.clear()
        val itemEx =
            EventReportItem(
                page = page,
                spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_TRANSACTIONSBTN
            )
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "button")
            put("clickName", "crossBorderHomepageTransactionsClick")
        }
    }

    fun clickCbhReload() {
        map.clear()
        val itemEx =
            EventReportItem(page = page, spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_RELOADBTN)
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "button")
            put("clickName", "crossBorderHomepageReloadClick")
        }
    }

    fun clickCbhScan() {
        map.clear()
        val itemEx = EventReportItem(page = page, spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_SCANBTN)
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            put("clickName", "crossBorderHomepageScanClick")
        }
    }

    fun clickCbhBalance() {
        map.clear()
        val itemEx = EventReportItem(page = page, spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_BALANCEBTN)
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            put("clickName", "crossBorderHomepageBalanceClick")
        }
    }

    fun clickCbhTngCard() {
        map.clear()
        val itemEx =
            EventReportItem(page = page, spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_TNGCARDBTN)
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            put("clickName", "crossBorderHomepageTngCardClick")
        }
    }

    fun clickCbhPlanTripService(name: String) {
        map.clear()
        val itemEx = EventReportItem(
            page = page,
            spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_PLANMYTRIPBTN
        )
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            // As with recommended services, the SPM id is shared and the trip service name goes
            // into the click name unchanged.
            put("clickName", "crossBorderHomepagePlanTrip${name}Click")
        }
    }

    fun clickCbhProfile() {
        map.clear()
        val itemEx =
            EventReportItem(page = page, spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_PROFILEBTN)
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            put("clickName", "crossBorderHomepageProfileClick")
        }
    }

    fun clickCbhVoucher() {
        map.clear()
        val itemEx =
            EventReportItem(page = page, spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_CLAIMVOUCHERBTN)
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            put("clickName", "crossBorderHomepageClaimVoucherClick")
        }
    }

    fun clickCbhTips(position: Int) {
        map.clear()
        val itemEx =
            EventReportItem(
                page = page,
                spmId = TNGAPP_CROSSBORDERHOMEPAGE_MAIN_TravelTipsBtn
            )
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            // Unlike the banner, the position is not shifted. Position 0 gives
            // crossBorderHomepageTravelTips0Click.
            put("clickName", "crossBorderHomepageTravelTips${position}Click")
        }
    }

    fun chooseCountryListItemCBH(countryName: String, regionCode: String?) {
        // countryName is non-null here, so spaces are stripped directly with no fallback to an
        // empty name.
        val country = countryName.replace(" ", "")
        map.clear()
        val itemEx =
            EventReportItem(
                page = page,
                spmId = "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.SwitchCountry${country}Btn"
            )
        // Uses the cross-border dialog id, pairing this click with
        // onSelectCountryDialogExpose(false).
        map["exposureEvent"] = SELECT_COUNTRY_DIALOG_EXPOSE_CBH
        map["countryPage"] = regionCode.toValidString()
        itemEx.appData = map
        EventTrack.spmClick(itemEx)

        ctPushEventClick {
            put("clickType", "icon")
            put("clickName", "crossBorderHomepageSwitchCountry${country}Click")
        }

    }

    fun currencyInputClick(type: String, region: GnRegionResult.GnRegionListBean) {
        // The field type decides the SPM id, currency and click name. For a type other than the
        // two known field ids, all three come back empty.
        val params = getCurrencyClickParams(type, region)
        val countryCode = region.region.toValidString()
        val spmId = params.spmId
        val currencyType = params.currencyType
        val ctClickName = params.ctClickName

        map.clear()
        // For the destination field, currencyType is the region's currency code. For the source
        // field, it is always MYR. exposureEvent points to the cross-border main page, not to a
        // dialog.
        map["exposureEvent"] = TNGAPP_CROSSBORDERHOMEPAGE_MAIN
        map["countryPage"] = countryCode
        map["currencyType"] = currencyType
        val itemEx =
            EventReportItem(
                page = page,
                spmId = spmId
            )
        itemEx.appData = map
        EventTrack.spmClick(itemEx)
        // No clickType is set here, unlike the other cross-border clicks. countryPage repeats the
        // value sent in the SPM appData.
        ctPushEventClick {
            put("currencyType", currencyType)
            put("clickName", ctClickName)
            put("countryPage", countryCode)
        }
    }

    fun onSelectCountryDialogExpose(isMyHome: Boolean) {
        // Despite its name, this value becomes the CleverTap event tag. The pageView key itself is
        // overridden below with "switchCountry".
        val pageView = if (isMyHome) "homepageView" else "crossBorderHomepage"
        val exposureEvent =
            if (isMyHome) SELECT_COUNTRY_DIALOG_EXPOSE_MY else SELECT_COUNTRY_DIALOG_EXPOSE_CBH
        val appModule = if (isMyHome) "homepage" else "crossBorderHomepage"

        // This overload takes only the page and id, so the shared map is neither cleared nor sent.
        EventTrack.spmExpose(page, exposureEvent)

        // Overrides both preset keys. With isMyHome true, the event is tagged homepageView and
        // carries appModule homepage and pageView switchCountry.
        ctPushEvent(pageView) {
            put("appModule", appModule)
            put("pageView", "switchCountry")
        }
    }

    fun clickVisa() {
        // Pushed directly with only pageView and clickName. There is no appModule or clickType,
        // and no SPM click.
        CleverTapTracker.push(
            "click",
            mutableMapOf(
                "pageView" to crossBorderHomepageView,
                "clickName" to "crossBorderHomepageVisaCardClick"
            )
        )
    }

    fun clickVisaCoachMark() {
        CleverTapTracker.push(
            "click",
            mutableMapOf(
                "pageView" to crossBorderHomepageView,
                "clickName" to "crossBorderHomepageVisaCardCoachmarkClick"
            )
        )
    }

    // Pushes a CleverTap event preset with the cross-border homepage module and page view
    private fun ctPushEvent(tag: String, block: MutableMap<String, Any>.() -> Unit) {
        // A fresh local map for each event, which shadows the shared `map` field, so CleverTap
        // data never mixes with SPM appData.
        val map = mutableMapOf<String, Any>(
            "appModule" to "crossBorderHomepage",
            "pageView" to crossBorderHomepageView
        )
        // The caller's block runs after the presets are set, so any key it puts replaces the
        // preset value, as onSelectCountryDialogExpose does for both keys.
        block(map)
        CleverTapTracker.push(tag, map)
    }

    /**
     * Fixes the event tag to "click" for the button, icon, banner and currency clicks that use it.
     */
    private fun ctPushEventClick(block: MutableMap<String, Any>.() -> Unit) {
        ctPushEvent("click", block)
    }

    private fun getCurrencyClickParams(
        type: String,
        region: GnRegionResult.GnRegionListBean
    ): CurrencyClickParams {
        // Matches the literal field identifiers passed by the caller. Only these two produce
        // non-empty parameters.
        return when (type) {
            "FX_CALCULATOR_DEST_TEXTFIELD" -> {
                CurrencyClickParams(
                    spmId = CROSS_BORDER_HOMEPAGE_CURRENCY_DEST,
                    currencyType = region.currencyCode.toValidString(),
                    ctClickName = "crossBorderHomepagefxCalcSelectFCY"
                )
            }

            "FX_CALCULATOR_SRC_TEXTFIELD" -> {
                CurrencyClickParams(
                    spmId = CROSS_BORDER_HOMEPAGE_CURRENCY_MYR,
                    currencyType = "MYR",
                    ctClickName = "crossBorderHomepagefxCalcSelectMYR"
                )
            }

            else -> {
                // Fallback for any other type. currencyInputClick still sends both reports, using
                // these empty values.
                CurrencyClickParams("", "", "")
            }
        }
    }

    /**
     * Groups the three values a currency-field click needs, so one `when` chooses them together.
     */
    private data class CurrencyClickParams(
        val spmId: String,
        val currencyType: String,
        val ctClickName: String
    )

    companion object {
        /**
         * Default pageView for every ctPushEvent call, and used directly by the Visa clicks.
         */
        private const val crossBorderHomepageView = "crossBorderHomepageView"
        /**
         * Shared by the cross-border dialog exposure and chooseCountryListItemCBH as
         * exposureEvent, which ties the two reports together.
         */
        private const val SELECT_COUNTRY_DIALOG_EXPOSE_CBH = "TNGAPP.CROSSBORDERHOMEPAGE.SWITCHCOUNTRY"
        /**
         * Domestic counterpart, shared by the dialog exposure and clickCountryListItemMy.
         */
        private const val SELECT_COUNTRY_DIALOG_EXPOSE_MY = "TNGAPP.HOMEPAGE.SWITCHCOUNTRY"
        private const val TNGAPP_HOMEPAGE_MAIN = "TNGAPP.HOMEPAGE.MAIN"
        private const val TNGAPP_HOMEPAGE_MAIN_SWITCHCOUNTRYBTN = "TNGAPP.HOMEPAGE.MAIN.SwitchCountryBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_TNGCARDBTN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.TngCardBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_PROFILEBTN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.ProfileBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_TRANSFERBTN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.TransferBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_BALANCEBTN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.BalanceBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_PAYBTN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.PayBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_SCANBTN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.ScanBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_PLANMYTRIPBTN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.PlanMyTripBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_TravelTipsBtn =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.TravelTipsBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_RecommendedServicesBtn =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.RecommendedServicesBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_RecommendedServicesMoreBtn =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.RecommendedServicesMoreBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_RELOADBTN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.ReloadBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_TRANSACTIONSBTN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.TransactionsBtn"
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN_CLAIMVOUCHERBTN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.ClaimVoucherBtn"
        /**
         * Sent as the page exposure in showCbhPage, and as exposureEvent in currencyInputClick.
         */
        private const val TNGAPP_CROSSBORDERHOMEPAGE_MAIN =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN"
        /**
         * SPM ids for the foreign-currency and MYR fields of the FX calculator, chosen in
         * getCurrencyClickParams.
         */
        private const val CROSS_BORDER_HOMEPAGE_CURRENCY_DEST =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.XBfxCalcSelectFCY"
        private const val CROSS_BORDER_HOMEPAGE_CURRENCY_MYR =
            "TNGAPP.CROSSBORDERHOMEPAGE.MAIN.XBfxCalcSelectMYR"

    }
}
