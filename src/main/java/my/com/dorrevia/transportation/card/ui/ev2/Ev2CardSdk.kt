/*
 * Contract for the card reader. Each suspend call works with the card and returns an
 * Ev2CardOtaResult. The plain calls check or control the NFC reader, and they expose Short
 * response codes for success and for a card UID mismatch.
 */
package my.com.dorrevia.transportation.card.ui.ev2

interface Ev2CardSdk {
    suspend fun checkCardOta(): Ev2CardOtaResult

    suspend fun cardPreCheck(mfgNo: String): Ev2CardOtaResult

    suspend fun cardBalance(mfgNo: String): Ev2CardOtaResult

    suspend fun cardReload(mfgNo: String, txnId: String, txnAmount: Int): Ev2CardOtaResult

    suspend fun productPreCheck(mfgNo: String?): Ev2CardOtaResult

    suspend fun productPurchase(mfgNo: String?, transactionId: String?, value: Int?, productId: String?, productRef: String?): Ev2CardOtaResult

    fun readerSilentMode()

    fun checkNfc(): Ev2NfcStatus

    fun cancelNfcWait()

    fun getResponseSuccess(): Short

    fun getResponseErrorCardUidNotMatch(): Short
}
