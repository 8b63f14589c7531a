/*
 * Base for navigators that either open a screen directly or build a deep link and dispatch it,
 * chosen on each call by needDeepLink. Subclasses supply the target url and the direct navigation.
 */
package my.com.dorrevia.user.router

import android.app.Activity
import android.content.Context
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils

abstract class AbsUserNavigator {

  abstract val url: String

  abstract fun needDeepLink(): Boolean

  abstract fun navigatorByClass(context: Context, map: Map<String, String>)

  /**
   * Values are appended without encoding, and login_ignore=true ends every link. For example, url
   * "a" with {x=1} gives "a?x=1&login_ignore=true", and an empty map gives "a?login_ignore=true".
   */
  fun getLink(url: String, map: Map<String, String>): String {
    val mergedUrl = StringBuilder(url)
    mergedUrl.append("?")
    if (map.isNotEmpty()) {
      for ((key, value) in map) {
        mergedUrl.append("$key=$value&")
      }
    }
    mergedUrl.append("login_ignore=true")
    return mergedUrl.toString()
  }

  fun navigate(context: Context, map: Map<String, String>, url: String = this.url) {
    LogUtils.d("needDeepLink = ${needDeepLink()}")
    if (needDeepLink()) {
      navigateByDeepLink(context, map, url)
      return
    }

    navigatorByClass(context, map)
  }

  fun navigateByDeepLink(
          context: Context,
          map: Map<String, String>,
          url: String
  ) {
    val dwalletUrl = getLink(url, map)
    LogUtils.d("Url=$url")
    // An Activity context is handed to the dispatcher; any other context uses the overload without
    // one.
    if (context is Activity) {
      URIDispatcherImp.dispatchURI(context, dwalletUrl)
    } else {
      URIDispatcherImp.dispatchURI(dwalletUrl)
    }
  }
}
