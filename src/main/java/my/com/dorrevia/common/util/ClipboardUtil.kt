/*
 * Copies text to the clipboard as a plain-text clip. A null context or a missing clipboard service
 * copies nothing but still returns true; only an exception returns false.
 */
package my.com.dorrevia.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

fun copyToClipboard(context: Context?, label: String, value: String?): Boolean {
    return try {
        val manager = context?.getSystemService(Context.CLIPBOARD_SERVICE)
            as? ClipboardManager
        manager?.setPrimaryClip(ClipData.newPlainText(label, value.toString()))
        true
    } catch (t: Exception) {
        LogUtils.e(t)
        false
    }
}
