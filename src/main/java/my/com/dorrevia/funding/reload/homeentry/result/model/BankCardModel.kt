/*
 * Parcelable card details for a result: nullable icon, card number, quick-payment flag.
 */
package my.com.dorrevia.funding.reload.homeentry.result.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BankCardModel(val icon: Int?, val cardNo: String, val showQuickPayment: Boolean): Parcelable
