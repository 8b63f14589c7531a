/*
 * These are the identifiers the popup tracker reports with, and @file:JvmName fixes their
 * Java-facing holder class as DetailBalancePopupTrackerKt. The dotted values are SPM ids passed to
 * EventTrack, and the CT_-prefixed ones are CleverTap pageView and clickName values.
 */
@file:JvmName("DetailBalancePopupTrackerKt")

package my.com.dorrevia.home.dialogs.assets.trackers

/**
 * This is the tracker's default spmId and also the id for its exposure, page-start and page-end
 * events.
 */
const val PAGE = "TNGAPP.HOME.TOTAL_ASSET_INFO"
const val GO_PLUS_LEARN_BTN_CLICK = "TNGAPP.HOME.TOTAL_ASSET_INFO.GOPlusLearnMoreBtn"
const val GO_PLUS_MASK_CLICK = "TNGAPP.HOME.TOTAL_ASSET_INFO.GOPlusBalanceMaskBtn"
const val GO_PLUS_UPGRADE_BTN_CLICK = "TNGAPP.HOME.TOTAL_ASSET_INFO.GOPlusUpgradeNowBtn"
/**
 * This id sits under the HOMEPAGE.HOMEPAGE_MAIN path rather than TOTAL_ASSET_INFO, although
 * onGoPlusBalanceClick sends it from this popup.
 */
const val GO_PLUS_BALANCE = "TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.GoPlusBalanceDetail"
const val WALLET_BALANCE_MASK_CLICK = "TNGAPP.HOME.TOTAL_ASSET_INFO.eWalletBalanceMaskBtn"
const val TNT_ELABORATE_BTN_CLICK = "TNGAPP.HOME.TOTAL_ASSET_INFO.TNTElaborationInfoBtn"
/**
 * The three DuitNow SPM ids share the DUITNOW.DSI_SUCCESSFULSETUP prefix, and each is paired with
 * one CT_DUITNOW_ID clickName below.
 */
const val SPM_DUITNOW_ID_ACTION_COPY_ICON =
    "TNGAPP.DUITNOW.DSI_SUCCESSFULSETUP.DuitNowAccountNoCopyIcon"
const val SPM_DUITNOW_ID_ACTION_SHARE_ICON =
    "TNGAPP.DUITNOW.DSI_SUCCESSFULSETUP.DuitNowAccountNoShare"
const val SPM_DUITNOW_ID_ACTION_TEXT_COPY =
    "TNGAPP.DUITNOW.DSI_SUCCESSFULSETUP.DuitNowAccountNoCopy"
const val SHOW_ALL_BALANCE_CLOSE = "TNGAPP.HOMEPAGE_TOTAL_BALANCE.Show_AllBalance.CloseBtn"
const val HIDE_GOPLUS_CLOSE = "TNGAPP.HOMEPAGE_TOTAL_BALANCE.Hide_GoPlusBalance.CloseBtn"
const val HIDE_WALLET_CLOSE = "TNGAPP.HOMEPAGE_TOTAL_BALANCE.Hide_eWalletBalance.CloseBtn"
const val HIDE_ALL_BALANCE_CLOSE = "TNGAPP.HOMEPAGE_TOTAL_BALANCE.Hide_AllBalance.CloseBtn"
const val GO_CREDIT_BANNER_CLICK =
    "TNGAPP.HOME.AVAILABLE_BALANCE_INFO.RevolvingCreditEntryBtn"
/**
 * This is the pageView for all three DuitNow CleverTap pushes, while the banner push uses
 * "homepage" instead.
 */
const val CT_BALANCE_DRAWER_PAGE_VIEW = "totalAssetInfo"

const val CT_DUITNOW_ID_CLICK_NAME_COPY_ICON = "CopyIcon"

const val CT_DUITNOW_ID_CLICK_NAME_COPY_TEXT = "AccountNoCopy"

const val CT_DUITNOW_ID_CLICK_NAME_SHARE_ICON = "Share"
