/*
 * Screen calls that show the tier upgrade banner with its message, call to action and drawable
 * icon, or hide it.
 */
package my.com.dorrevia.user.contract

import androidx.annotation.DrawableRes
import my.com.dorrevia.common.contract.IBase

interface IUpgradeTierView : IBase.View {
    fun showTierUpgradeBanner(msg: CharSequence, cta:CharSequence, @DrawableRes iconRes: Int)
    fun hideTierUpgradeBanner()
}
