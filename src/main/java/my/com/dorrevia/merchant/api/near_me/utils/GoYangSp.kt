/*
 * Reads and writes one boolean in a dedicated preferences file that records whether the first
 * guide has been shown; an unset flag reads as false.
 */
package my.com.dorrevia.merchant.api.near_me.utils

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory

private const val SP_NAME = "goyang_first_guide"
private const val KEY_IS_FIRST_GUIDE_SHOWN = "isFirstGuideShown"

class GoYangSp @Inject constructor() {

    /**
     * Getter with no backing field, so each read or write asks the factory for the delegate again
     * using the client's context.
     */
    private val sp: ISharedPreferencesInterface
        get() = SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.getClient().context, SP_NAME)

    fun isFirstGuideShown(): Boolean =
        sp.getOriginBoolean(KEY_IS_FIRST_GUIDE_SHOWN, false)

    fun setFirstGuideShown(value: Boolean) {
        sp.edit().putOriginBoolean(KEY_IS_FIRST_GUIDE_SHOWN, value).apply()
    }
}
