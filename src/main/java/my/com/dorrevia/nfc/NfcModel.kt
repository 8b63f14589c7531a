package my.com.dorrevia.nfc

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Build

/**
 * Holds BlueTap NFC links. The companion keeps the link read from a tag that opened the app (the
 * splash caches it, the consolidated scan screen reads it); an instance keeps the link a BlueTap
 * screen is working on, so it can be sent again on try again.
 */
class NfcModel {

    var cache: String = ""
        private set

    fun saveCache(nfcLink: String) {
        cache = nfcLink
    }

    fun clearCache() {
        cache = ""
    }

    companion object {

        @Volatile
        private var nfcCache: String = ""

        @JvmStatic
        fun saveNfcCache(nfcLink: String?) {
            nfcCache = nfcLink.orEmpty()
        }

        @JvmStatic
        fun getNfcCache(): String = nfcCache

        @JvmStatic
        fun clean() {
            nfcCache = ""
        }

        /**
         * The link of an NFC intent: the first NDEF record of the tag's messages, as a URI when the
         * record is one, otherwise its payload as text. Empty when the intent carries no message.
         */
        @JvmStatic
        fun processNfcIntent(intent: Intent?): String {
            val raw = intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, NdefMessage::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
                }
            } ?: return intent?.dataString.orEmpty()
            val record = raw.filterIsInstance<NdefMessage>().firstOrNull()?.records?.firstOrNull()
                ?: return intent.dataString.orEmpty()
            record.toUri()?.let { return it.toString() }
            return String(record.payload, Charsets.UTF_8)
        }
    }
}
