/*
 * Translation keys for the asset balance popup, read by DetailBalanceLanguageProvider to look up
 * the DuitNow section texts, the GO credit banner states and the GO plus explanation.
 */
package my.com.dorrevia.home.dialogs.assets.i18n

const val DUITNOW_ACCOUNT_NO_COPIED_TITLE = "homepage.asset_popup.duitnow.toast.copied"

const val DUITNOW_ACCOUNT_SECTION_TITLE = "homepage.asset_popup.duitnow.section.title"

const val DUITNOW_SHARE_MESSAGE = "homepage.asset_popup.duitnow.share.message"

const val GO_CREDIT_BNNER = "asset.gokredit.banner"

const val GO_CREDIT_BANNER_STATUS_SUSPENDED = "asset.gokredit.banner_suspended"

const val GO_CREDIT_BANNER_STATUS_LINE_CLOSE = "asset.gokredit.banner_line_close"

const val UPGRADE_NOW = "homepage.sheet.label.no_upgrade"

const val GO_PLUS_EXPLANATION = "homepage.assets_popup.introduction"

const val TRANSFERABLE = "homepage.assets_popup.transferable"
