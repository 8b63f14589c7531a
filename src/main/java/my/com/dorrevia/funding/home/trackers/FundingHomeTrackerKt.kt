package my.com.dorrevia.funding.home.trackers

/**
 * 点击 Goкredit服务
 */
private const val TNGAPP_HOME_SERVICE_GO_KREDIT = "TNGAPP.HOME.SERVICE.RevolvingCreditTile"

/**
 * 点击首页Entry
 */
private const val HOMEPAGE_ENTRY_EVENT = "rc_homepage_entry"
