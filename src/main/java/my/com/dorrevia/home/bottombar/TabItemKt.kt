/*
 * Declares the tab id constants and two fixed catalogues of bottom-bar tabs: a plain set, and a
 * top-line set that reuses the same ids with different drawables. isShow then decides, per id,
 * whether a tab may be shown. The JvmName lets Java callers reach these members through TabItemKt.
 * Because isShow keys on id alone, a tab from either list gets the same answer, and it reads its
 * checks on every call rather than caching them. Each tab value is one shared instance, so setting
 * its mutable properties is seen everywhere that instance is used, including through both lists.
 */
@file:JvmName("TabItemKt")

package my.com.dorrevia.home.bottombar

import my.com.dorrevia.common.aliservice.amcs.isMerchantNearMeEnable
import my.com.dorrevia.home.R
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.EShopBean

/**
 * This has the same value as TAB_ID_HOME, so the default tab is the home tab.
 */
const val DEFAULT_TAB_ID = "HBN_HOME"
const val TAB_ID_HOME = "HBN_HOME"
const val TAB_ID_GOREWARED = "HBN_GOREWARD"
const val TAB_ID_MORE = "HBN_MORE"
const val TAB_ID_LAZADA = "HBN_LAZADA"
const val TAB_ID_ESHOP = "HBN_ESHOP"
const val HBN_GOFINANCE = "HBN_GOFINANCE"
const val TAB_ID_PROFILE = "HBN_PROFILE_SETTINGS"
const val TAB_ID_SCANPAY = "HBN_SCAN"
const val TAB_ID_TRANSFER = "HBN_TRANSFER"
const val TAB_ID_TRANSACTIONS = "HBN_TRANSACTIONS"

const val HBN_NEAR_ME = "HBN_NEAR_ME"

val HomeTab = TabItem(
    id = TAB_ID_HOME,
    name = "Home",
    multiLanguageKey = "bottombar.icon.home",
    iconActive = R.drawable.tab_home_active,
    iconInActive = R.drawable.tab_home_inactive
)

val EShopTab = TabItem(
    id = TAB_ID_ESHOP,
    name = "eShop",
    multiLanguageKey = "bottombar.icon.eshop",
    iconActive = R.drawable.tab_eshop_active,
    iconInActive = R.drawable.tab_eshop_inactive
)

val LazadaTab = TabItem(
    id = TAB_ID_LAZADA,
    name = "Lazada",
    multiLanguageKey = "homepage.service.lazada",
    iconActive = R.drawable.tab_lazada_active,
    iconInActive = R.drawable.tab_lazada_active
)

val RewardTab = TabItem(
    id = TAB_ID_GOREWARED,
    name = "GOrewards",
    multiLanguageKey = "bottombar.icon.gorewards",
    iconActive = R.drawable.tab_reward_active,
    iconInActive = R.drawable.tab_reward_inactive
)

/**
 * This is the only plain tab with big icons, and both of its states use the same gold drawable.
 */
val FinanceTab = TabItem(
    id = HBN_GOFINANCE,
    name = "GOfinance",
    multiLanguageKey = "bottombar.icon.gofinance",
    iconActive = R.drawable.tab_finance_active,
    iconInActive = R.drawable.tab_finance_inactive,
    bigIconActive = R.drawable.home_icon_gold,
    bigIconInActive = R.drawable.home_icon_gold
)

val MoreTab = TabItem(
    id = TAB_ID_MORE,
    name = "More",
    multiLanguageKey = "bottombar.icon.more",
    iconActive = R.drawable.tab_more_active,
    iconInActive = R.drawable.tab_more_inactive
)

val ProfileTab = TabItem(
    id = TAB_ID_PROFILE,
    name = "Profile",
    multiLanguageKey = "bottombar.icon.profile",
    iconActive = R.drawable.tab_profile_active,
    iconInActive = R.drawable.tab_profile_inactive
)

val NearMeTab = TabItem(
    id = HBN_NEAR_ME,
    name = "Near Me",
    multiLanguageKey = "bottombar.icon.nearme",
    iconActive = R.drawable.tab_near_me_active,
    iconInActive = R.drawable.tab_near_me_inactive
)

/**
 * Top-line variants share ids, names and language keys with the plain tabs but mostly point at the
 * home_ic_bottom_navi drawables. Transfer, transactions and scan exist only in this style.
 */
val HomeTabTopLine = TabItem(
    id = TAB_ID_HOME,
    name = "Home",
    multiLanguageKey = "bottombar.icon.home",
    iconActive = R.drawable.home_ic_bottom_navi_home_active,
    iconInActive = R.drawable.home_ic_bottom_navi_home_inactive,
)

val EShopTabTopLine = TabItem(
    id = TAB_ID_ESHOP,
    name = "eShop",
    multiLanguageKey = "bottombar.icon.eshop",
    iconActive = R.drawable.home_ic_bottom_navi_eshop_active,
    iconInActive = R.drawable.home_ic_bottom_navi_eshop_inactive,
)

val LazadaTabTopLine = TabItem(
    id = TAB_ID_LAZADA,
    name = "Lazada",
    multiLanguageKey = "homepage.service.lazada",
    iconActive = R.drawable.tab_lazada_active,
    iconInActive = R.drawable.tab_lazada_active
)

val RewardTabTopLine = TabItem(
    id = TAB_ID_GOREWARED,
    name = "GOrewards",
    multiLanguageKey = "bottombar.icon.gorewards",
    iconActive = R.drawable.home_ic_bottom_navi_gorewards_active,
    iconInActive = R.drawable.home_ic_bottom_navi_gorewards_inactive,
)

val FinanceTabTopLine = TabItem(
    id = HBN_GOFINANCE,
    name = "GOfinance",
    multiLanguageKey = "bottombar.icon.gofinance",
    iconActive = R.drawable.home_ic_bottom_navi_gofinace_active,
    iconInActive = R.drawable.home_ic_bottom_navi_gofinace_inactive,
    bigIconActive = R.drawable.home_icon_gold,
    bigIconInActive = R.drawable.home_icon_gold
)

val MoreTabTopLine = TabItem(
    id = TAB_ID_MORE,
    name = "More",
    multiLanguageKey = "bottombar.icon.more",
    iconActive = R.drawable.home_ic_bottom_navi_more_active,
    iconInActive = R.drawable.home_ic_bottom_navi_more_inactive
)

val ProfileTabTopLine = TabItem(
    id = TAB_ID_PROFILE,
    name = "Profile",
    multiLanguageKey = "bottombar.icon.profile",
    iconActive = R.drawable.home_ic_bottom_navi_profile_active,
    iconInActive = R.drawable.home_ic_bottom_navi_profile_inactive
)

val TransferTabTopLine = TabItem(
    id = TAB_ID_TRANSFER,
    name = "Transfer",
    multiLanguageKey = "bottombar.icon.transfer",
    iconActive = R.drawable.home_ic_bottom_navi_transfer_active,
    iconInActive = R.drawable.home_ic_bottom_navi_transfer_inactive
)

val TransactionsTabTopLine = TabItem(
    id = TAB_ID_TRANSACTIONS,
    name = "Transaction",
    multiLanguageKey = "bottombar.icon.transaction",
    iconActive = R.drawable.home_ic_bottom_navi_transaction_active,
    iconInActive = R.drawable.home_ic_bottom_navi_transaction_inactive
)

val NearMeTabTopLine = TabItem(
    id = HBN_NEAR_ME,
    name = "Near Me",
    multiLanguageKey = "bottombar.icon.nearme",
    iconActive = R.drawable.home_ic_bottom_navi_near_me_active,
    iconInActive = R.drawable.home_ic_bottom_navi_near_me_inactive,
)

/**
 * Active and inactive use one drawable, so the scan icon looks the same whether or not it is
 * selected.
 */
val ScanPayTabTopLine = TabItem(
    id = TAB_ID_SCANPAY,
    name = "Scan",
    multiLanguageKey = "bottombar.icon.scan",
    iconActive = R.drawable.home_ic_bottom_navi_scanpay,
    iconInActive = R.drawable.home_ic_bottom_navi_scanpay
)

/**
 * This catalogue holds the eight plain tabs, and none of them has the scan, transfer or
 * transactions id.
 */
val allTabs = listOf(
    HomeTab,
    LazadaTab,
    EShopTab,
    RewardTab,
    FinanceTab,
    MoreTab,
    ProfileTab,
    NearMeTab
)

/**
 * These eleven top-line tabs are a superset of the plain ids, adding scan, transfer and
 * transactions.
 */
val allTopLineTabs = listOf(
    HomeTabTopLine,
    LazadaTabTopLine,
    EShopTabTopLine,
    RewardTabTopLine,
    FinanceTabTopLine,
    ScanPayTabTopLine,
    TransferTabTopLine,
    TransactionsTabTopLine,
    MoreTabTopLine,
    ProfileTabTopLine,
    NearMeTabTopLine,
)

/**
 * Matches this tab's id against the plain tabs' ids, so top-line variants and copies with the same
 * id get the same answer. Ids not listed here, such as home or scan, are always shown.
 */
fun TabItem.isShow(): Boolean {
    return when (this.id) {
        // eShop is hidden only while its emergency mode for EShopBean reports disabled; for
        // example, isDisable() returning true makes this branch false.
        EShopTab.id -> {
            TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(EShopBean).isDisable()
                .not()
        }

        FinanceTab.id -> {
            // Finance ignores the tab's own fields and defers wholly to goFinanceEnable(),
            // evaluated on each call.
            HomeBottomBarAmcsCenter.goFinanceEnable()
        }

        NearMeTab.id -> {
            // The early return gives the same result the when branch would, so near-me visibility
            // is exactly this flag.
            return isMerchantNearMeEnable
        }

        else -> true
    }
}
