/*
 * Holds what the preview step needs to build a money packet: count, amount, greeting, calling
 * activity and an optional converted amount.
 */
package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.state

import android.app.Activity
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.funding.moneypacket.create.data.args.From

data class PreviewClick(val from: From, val quantity: Int, val amount: Int, val bestWish: String, val activity: Activity, val convertAmount: TngAmount?)
