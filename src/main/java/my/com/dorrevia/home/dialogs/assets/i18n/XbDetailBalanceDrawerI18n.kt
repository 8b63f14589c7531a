/*
 * Extends DetailBalanceLanguageProvider with two Xb balance drawer texts and inherits all of its
 * other strings. The keys for these two texts stay private to this file.
 */
package my.com.dorrevia.home.dialogs.assets.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

private const val XB_BALANCE_DRAWER_LOCAL_BALANCE = "xbh.balanceDrawer.localBalance"
private const val XB_BALANCE_DRAWER_ESTIMATED_VALUE = "xbh.balanceDrawer.estimatedValue"

class XbDetailBalanceDrawerI18n: DetailBalanceLanguageProvider() {

    val estimatedTip: String
        get() = translate(XB_BALANCE_DRAWER_ESTIMATED_VALUE, R.string.xb_homepage_estimated_value)

    /**
     * The balance goes into the template exactly as given. Unlike setTransferableBalance, nothing
     * here runs TngMoneyUtils.formatDisplay, so the caller must format the value first.
     */
    fun getLocalBalance(balance: String): String {
        val text = translate(XB_BALANCE_DRAWER_LOCAL_BALANCE, R.string.xb_balance_drawer_local_balance)
        return TNGLangPlaceHolderBuilder(balance).build(text)
    }
}
