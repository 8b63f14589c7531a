/*
 * Reports NFC support and state from the default adapter. An exception while fetching it counts as
 * no adapter, which makes both checks false.
 */
package my.com.dorrevia.common.internal

import android.nfc.NfcAdapter
import my.com.dorrevia.common.ClientHelper

/**
 * query nfc detail
 */
fun nfcEnable() = queryNfcAdapter()?.isEnabled ?: false

fun nfcSupported() = queryNfcAdapter() != null

fun queryNfcAdapter(): NfcAdapter? {
    return try {
        NfcAdapter.getDefaultAdapter(ClientHelper.getClient().context)
    } catch (e: Exception) {
        null
    }
}
