/*
 * Parcelable menu actions for the pay screen: refresh or suspend the pay code as singletons, or
 * view a PDF at a given URL.
 */
package my.com.dorrevia.payment.consolidated

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

interface PayMenuAction: Parcelable {
    /**
     * 刷新付款码
     */
    @Parcelize
    object RefreshPayCode : PayMenuAction

    /**
     * 休眠付款码
     */
    @Parcelize
    object SuspendPay : PayMenuAction

    /**
     * view pdf
     */
    @Parcelize
    data class ViewPdfDoc(
        val pdfUrl: String
    ) : PayMenuAction
}
