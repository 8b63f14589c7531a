package my.com.dorrevia.ewallet.library.utils

import android.content.Context
import android.content.res.Resources
import java.io.Closeable
import java.io.InputStream

/**
 * Stream helpers that never throw: a missing asset or a failed read gives null, a failed close is
 * ignored.
 */
class IOUtils {
    companion object {

        /** Opens an asset, or null when it is missing. */
        fun quietOpenAssets(context: Context, fileName: String): InputStream? {
            return try {
                context.assets.open(fileName)
            } catch (e: Exception) {
                null
            }
        }

        /** Reads the whole stream as UTF-8 and closes it; null for a null stream or a failed read. */
        fun readAndClose(stream: InputStream?): String? {
            stream ?: return null
            return try {
                stream.readBytes().toString(Charsets.UTF_8)
            } catch (e: Exception) {
                null
            } finally {
                closeStream(stream)
            }
        }

        fun readAsset(resources: Resources, path: String): String? {
            return try {
                readAndClose(resources.assets.open(path))
            } catch (e: Exception) {
                null
            }
        }

        fun closeStream(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (ignored: Exception) {
            }
        }
    }
}
