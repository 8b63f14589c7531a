@file:JvmName("IInboxRepositoryKt")

package my.com.dorrevia.db.inbox

import android.app.Activity
import app.urls.CdpActionType
import my.com.dorrevia.common.aliservice.amcs.getTngdServiceConfigUrl
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.WebViewMicroApp

/**
 * Resolves the factory through Hummingbird on every call, so the repository is not cached here.
 */
fun getInboxRepository() = Hummingbird.provide(IInboxRepositoryFactory::class.java).repository

/** Opens the inbox web page whose URL is configured under [INBOX_ID]. */
fun navigateToInbox(act: Activity?) {
  val appId = INBOX_ID
  val inboxPage = CdpActionType.inboxUrl
  // The page URL is taken from service configuration keyed by INBOX_ID, not hardcoded.
  val inboxUrl = getTngdServiceConfigUrl(appId, inboxPage)
  WebViewMicroApp.splicingContainerParameters(act, inboxUrl, null, false, false)
}

const val INBOX_ID = "INBOX"

/**
 * Default entry used by getUnreadInboxCount.
 */
const val INBOX_ENTRY_HOME = 0

/**
 * Negative value used to distinguish the profile entry from the home entry.
 */
const val INBOX_ENTRY_PROFILE = -1
