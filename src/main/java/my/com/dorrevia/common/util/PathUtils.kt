package my.com.dorrevia.common.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import java.util.Locale

/**
 * @return null or uri(may not be security)
 */
class PathUtils {
    companion object {

        /**
         * Returns the encoded path only for file-scheme URIs whose resolved MIME type contains
         * "image/"; otherwise it returns null.
         */
        private fun getPath(uri: Uri, resolveType: String): String? {
            val scheme = uri.scheme
            if (TextUtils.equals(scheme, "file") && resolveType.contains("image/")) {
                return uri.encodedPath
            }
            return null
        }

        private fun getQueryCursor(context: Context, path: String): Cursor? {
            val contentResolver = context.contentResolver
            val selection = "(${MediaStore.Images.Media.DATA}=?)"
            // Finds images whose stored DATA column equals the given path and returns only their
            // _ID.
            return contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID), selection, arrayOf(path), null)
        }

        // Maps a Xiaomi file image Uri to its media content Uri by looking up the image _id.
        private fun getXiaoMiUri(intent: Intent, context: Context?): Uri? {
            // A missing context gives null, not the original URI.
            intent.data?.also { data ->
                context ?: return null
                val resolveType = intent.resolveType(context.contentResolver)
                if (resolveType.isNullOrEmpty()) return null
                // Non-file or non-image URIs are returned unchanged.
                val path = Uri.decode(getPath(data, resolveType) ?: return data)
                try {
                    getQueryCursor(context, path).use { cursor ->
                        cursor ?: return null
                        var id = 0
                        cursor.moveToFirst()
                        // Walks every row and keeps the last _ID. An id of 0 means no row matched,
                        // so the original URI is returned.
                        while (!cursor.isAfterLast) {
                            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                            id = cursor.getInt(columnIndex)
                            cursor.moveToNext()
                        }
                        if (id != 0) return Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id")
                    }
                } catch (ex: Exception) {
                    // A failed query is logged and the original URI is returned.
                    LogUtils.e(ex, true)
                }
                return data
            }
            return null
        }

        private fun isUriSecuritySafe(uri: Uri): Boolean {
            // A URI with no path counts as acceptable. Otherwise, paths such as "/sdcard/../data"
            // or "./x" return false.
            val path = uri.path ?: return true
            return !path.contains("/./") && !path.contains("/../") && !path.startsWith("./") && !path.startsWith("../")
        }

        fun getImageUriPath(data: Intent, context: Context?): Uri? {
            var uri = data.data
            val brand = Build.BRAND?.lowercase(Locale.ROOT)
            if (TextUtils.equals(brand, "xiaomi")) {
                // On these devices the remapped URI replaces the intent's own data, and null is
                // possible.
                uri = getXiaoMiUri(data, context)
            }
            uri ?: return null
            // Rejected paths turn the whole result into null.
            return uri.takeIf { isUriSecuritySafe(it) }
        }
    }
}
