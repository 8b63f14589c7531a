/*
 * Lists the parcelable states of a receipt-email send: loading, success, and failure with an error
 * code.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class MmpDetailEmailResult : Parcelable {
    @Parcelize
    object EmailSentSuccess : MmpDetailEmailResult()

    /**
     * The error code is either the RPC status or the fixed text "fail".
     */
    @Parcelize
    data class EmailSendFail(val errorCode: String) : MmpDetailEmailResult()

    @Parcelize
    object ShowLoading : MmpDetailEmailResult()
}
