package my.com.dorrevia.ewallet.library.utils

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * PDF checks before an upload.
 */
object PdfUtils {

    /** Whether the PDF at path needs a password to open; false for a missing or unreadable file. */
    @JvmStatic
    fun isPasswordProtected(path: String?): Boolean {
        if (path.isNullOrEmpty() || !File(path).exists()) {
            return false
        }
        return try {
            ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).close()
            }
            false
        } catch (e: SecurityException) {
            true
        } catch (e: Exception) {
            false
        }
    }
}
