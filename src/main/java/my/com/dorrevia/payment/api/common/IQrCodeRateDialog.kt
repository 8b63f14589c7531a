/*
 * Contract for a QR rate dialog: create it, fetch rate info, fill in the local and foreign
 * amounts, rate and currencies, then show or dismiss it.
 */
package my.com.dorrevia.payment.api.common

import app.dialog.DialogHandle
import my.com.dorrevia.common.component.IPrototype

interface IQrCodeRateDialog : IPrototype {
    fun createQrRateDialog(isACPay: Boolean): DialogHandle?

    fun startShowRate()

    fun getRateInfo(isTpaFlow: Boolean): Boolean

    fun setRateInfo(
        localAmount: String,
        formattedExchangeRate: String,
        foreignAmount: String,
        foreignCurrency: String,
        localCurrencySymbol: String,
    )

    fun dismissRateDialog()
}
