/*
 * Reads and writes one boolean ESubsidy whitelist flag in its own preferences file, which it gets
 * from SharedPreferencesFactory using the client context fetched on each call. A read returns
 * false when nothing was saved, and writes use apply, so they are asynchronous.
 */
package my.com.dorrevia.home.services.model

import android.content.Context
import kotlin.jvm.JvmStatic
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

object ServiceCacheHelper {

  private const val SERVICE_HOME_SP_NAME = "serviceHomeSpName"

  private const val SP_KEY_ESUBSIDY_WHITELIST = "esub_whitelist"

  @JvmStatic
  fun getESubsidyWhiteList(): Boolean {
    val sp = SharedPreferencesFactory.getSharedPreferencesDelegate(
      context, SERVICE_HOME_SP_NAME)
    return sp.getOriginBoolean(SP_KEY_ESUBSIDY_WHITELIST, false)
  }

  @JvmStatic
  fun saveESubsidyWhiteList(isWhiteList: Boolean) {
    val sp = SharedPreferencesFactory.getSharedPreferencesDelegate(
      context, SERVICE_HOME_SP_NAME)
    sp.edit().putOriginBoolean(SP_KEY_ESUBSIDY_WHITELIST, isWhiteList).apply()
  }

  fun clearESubsidyWhiteList() {
    val sp = SharedPreferencesFactory.getSharedPreferencesDelegate(
      context, SERVICE_HOME_SP_NAME)
    // Clears every key in this preferences file, not only the whitelist flag.
    sp.edit().clear().apply()
  }

  val context: Context
    get() = ClientHelper.getClient().context
}
