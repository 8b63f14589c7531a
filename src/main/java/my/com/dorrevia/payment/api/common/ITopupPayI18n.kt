/*
 * Sets text on the views of an insufficient-balance prompt: the title, content, and cancel and
 * reload buttons, each varying by isEBelia, plus an e-wallet label.
 */
package my.com.dorrevia.payment.api.common

import android.view.View
import my.com.dorrevia.common.component.IPrototype

interface ITopupPayI18n : IPrototype {

    fun setInsufficientBalanceTitle(view: View, isEBelia: Boolean)

    fun setInsufficientBalanceContent(view: View, isEBelia: Boolean)

    fun setInsufficientBalanceBtnCancel(view: View, isEBelia: Boolean)

    fun setInsufficientBalanceBtnReload(view: View, isEBelia: Boolean)

    fun setInsufficientBalanceLabelEWallet(view: View)


}
