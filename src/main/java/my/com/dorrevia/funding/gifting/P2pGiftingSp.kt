/*
 * Keeps a per-account flag, backed by shared preferences, recording whether the gifting main coach
 * mark was shown.
 */
package my.com.dorrevia.funding.gifting

import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.member.ILoginStorage

private const val KEY_IS_MAIN_COACH_MARK_SHOWN = "isMainCoachMarkShown"
private const val SP_NAME = "p2pGifting"

class P2pGiftingSp constructor(private val sp: ISharedPreferencesInterface) {
  /**
   * Reads false until a value is first written.
   */
  var isMainCoachMarkShown: Boolean
    get() = sp.getOriginBoolean(KEY_IS_MAIN_COACH_MARK_SHOWN, false)
    set(value) {
      // apply() writes asynchronously, without blocking the caller.
      sp.edit().putOriginBoolean(KEY_IS_MAIN_COACH_MARK_SHOWN, value).apply()
    }

  /**
   * The account ID is appended to the store name, so each account keeps its own flag.
   */
  @Inject
  constructor(loginStorage: ILoginStorage) : this(
    SharedPreferencesFactory.getSharedPreferencesDelegate(
      ClientHelper.getClient().context, SP_NAME + loginStorage.getAccountId()
    )
  )
}
