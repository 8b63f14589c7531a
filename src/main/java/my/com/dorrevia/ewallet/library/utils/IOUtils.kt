package my.com.dorrevia.ewallet.library.utils

import android.content.Context
import java.io.Closeable
import java.io.InputStream

/**
 * Stream helpers of the library module: none of them throws; a failure gives null.
 */
class IOUtils {
    companion object {
        /** Closes the stream (or cursor), ignoring null and any error. */
        @JvmStatic
        fun closeStream(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                // nothing to do
            }
        }

        /** Opens an asset; null when it is missing. */
        @JvmStatic
        fun quietOpenAssets(context: Context, fileName: String): InputStream? = try {
            context.assets.open(fileName)
        } catch (e: Exception) {
            null
        }

        /** Reads the whole stream as UTF-8 text and closes it; null for no stream or a read error. */
        @JvmStatic
        fun readAndClose(input: InputStream?): String? {
            if (input == null) {
                return null
            }
            return try {
                input.bufferedReader(Charsets.UTF_8).readText()
            } catch (e: Exception) {
                null
            } finally {
                closeStream(input)
            }
        }
    }
}
