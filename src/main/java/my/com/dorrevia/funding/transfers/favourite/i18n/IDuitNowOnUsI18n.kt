/*
 * Contract for the four pop-up texts covering an invalid account number and matching sender and
 * receiver.
 */
package my.com.dorrevia.funding.transfers.favourite.i18n

interface IDuitNowOnUsI18n {
    fun invalidAccNoTitle(): String
    fun invalidAccNoMessage(): String
    fun sameSenderReceiverTitle(): String
    fun sameSenderReceiverMessage(): String
}
