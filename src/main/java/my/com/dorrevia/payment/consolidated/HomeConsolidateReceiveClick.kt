/*
 * Enumerates two receive click kinds: DownloadQR and EnterAmount.
 */
package my.com.dorrevia.payment.consolidated

enum class HomeConsolidateReceiveClick {
    DownloadQR,
    EnterAmount
}
