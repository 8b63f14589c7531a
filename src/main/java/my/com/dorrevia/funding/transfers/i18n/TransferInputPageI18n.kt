/*
 * Translates texts for the transfer input page through a cache that belongs to each instance,
 * keyed by the text key.
 */
package my.com.dorrevia.funding.transfers.i18n

import androidx.annotation.StringRes
import androidx.collection.ArrayMap
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class TransferInputPageI18n {
    private val cacheMap: ArrayMap<String, String> = ArrayMap()
    private fun clientTranslate(i18nKey: String, @StringRes defaltRes: Int): String {
        // On a miss, translate is called with the key and its fallback resource and the result is
        // stored. After that the stored text is reused for the life of this instance, even if
        // translate would now return something else.
        return cacheMap[i18nKey] ?: translate(i18nKey, defaltRes).also {
            cacheMap[i18nKey] = it
        }
    }

    fun recipientNameVerify(): String = clientTranslate("transfer.verify.recipient.name", R.string.fund_transfer_verify_receive_name)


}
