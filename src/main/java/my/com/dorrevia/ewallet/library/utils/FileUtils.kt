/*
 * File helpers for the app's cache, files and private directories and for shared download storage,
 * all as stateless companion functions. Asset copies into internal storage happen only when the
 * target file is missing, and a half-written target is deleted on failure so a later call copies
 * again. getFilePath builds its cache subdirectory through getFileDir, which creates missing
 * directories with the recursive mkDir. copyFile writes through MediaStore on Android 10 and
 * later, and before that into a public directory under a numbered name that does not clash with
 * existing files.
 */
package my.com.dorrevia.ewallet.library.utils

import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.annotation.VisibleForTesting

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileUtils {
    companion object {
        /**
         * Returns the first free name in directory; the number goes before the first dot, so
         * "a.b.pdf" becomes "a (1).b.pdf", then "a (2).b.pdf", and a name with no dot gets the
         * suffix at the end.
         */
        private fun appendNumberToFilenameIfExists(filename: String, directory: File): File {
            var newFilename = filename
            var file = File(directory, newFilename)
            var fileNum = 0
            while (file.exists()) {
                // Restarting from the original name on each pass makes the suffixes replace each
                // other, giving "x (2).txt" rather than "x (1) (2).txt".
                newFilename = filename
                val fileNumToAppend = " (${++fileNum})"
                newFilename = when {
                    filename.contains('.') -> newFilename.replaceFirst(".", "$fileNumToAppend.")
                    else -> newFilename + fileNumToAppend
                }
                file = File(directory, newFilename)
            }
            return file
        }

        /**
         * Returns the absolute path of cacheDir/dir, creating it when missing; an empty string
         * means it could not be made into a directory.
         */
        private fun getFileDir(context: Context, dir: String): String {
            val absPath = context.cacheDir.toString() + File.separator + dir
            val absDir = File(absPath)
            // A plain file at that path also takes this branch, and mkDir then fails because the
            // path is not a directory.
            if (!absDir.exists() || !absDir.isDirectory) {
                val ret = mkDir(absDir)
                if (!ret) {
                    return ""
                }
            }
            return absDir.absolutePath
        }

        /**
         * The name is the current time in milliseconds, then a random UUID, then ext, with no
         * separators; a null ext appends the text "null".
         */
        fun getRandomName(ext: String? = ".tmp"): String {
            val uuid = UUID.randomUUID()
            return "${System.currentTimeMillis()}$uuid$ext"
        }

        /**
         * Creates file as a directory, first creating missing ancestors by recursing upward; true
         * only when file ends up as an existing directory.
         */
        private fun mkDir(file: File): Boolean {
            val parentFile = file.parentFile
            if (parentFile?.exists() == true) {
                file.mkdir()
                if (!file.exists() || !file.isDirectory) {
                    return false
                }
            } else {
                // A failed parent makes the result false even if mkdir on file itself succeeds.
                val flag = mkDir(file.parentFile)
                file.mkdir()
                if (!flag || !file.exists() || !file.isDirectory) {
                    return false
                }
            }
            return true
        }

        suspend fun copyAssetToInternalStorage(
            context: Context,
            assetFileName: String,
            targetDir: String,
            targetFileName: String,
            dispatcher: CoroutineDispatcher = Dispatchers.IO
        ) {
            try {
                // The work runs on dispatcher, Dispatchers.IO unless the caller passes another,
                // and the caller suspends until it finishes.
                withContext(dispatcher) {
                    val outFile = File(context.filesDir, "$targetDir/$targetFileName")
                    // Copies only once; an existing file is never overwritten, and a file left
                    // half-written by a failed copy is removed.
                    if (!outFile.exists()) {
                        try {
                            // The asset is opened before the target directory is made, so a
                            // missing asset throws before anything is created on disk.
                            context.assets.open(assetFileName).use { ins ->
                                mkDir(File(context.filesDir, targetDir))
                                FileOutputStream(outFile).use { fos ->
                                    val buf = ByteArray(1024)
                                    var len: Int
                                    // Copies in 1024-byte chunks until read reports end of stream
                                    // with -1.
                                    while (ins.read(buf).also { len = it } > 0) {
                                        fos.write(buf, 0, len)
                                    }
                                }
                            }
                        } catch (e: IOException) {
                            outFile.delete()
                            // Rethrown to leave the block; the outer catch swallows IOException,
                            // while other exception types still reach the caller.
                            throw e
                        }
                        // The streams are closed whether or not the copy succeeds.
                    }
                }
            } catch (e: IOException) {
                // Copy failures are ignored.
            }
        }

        /**
         * Copies stream into shared storage and returns the new file's Uri. On Android 10 and
         * later a Downloads entry with the given name, MIME type and relative path is inserted on
         * the primary external volume when storage is mounted, else on the internal volume; before
         * that the file goes into the public directory named by relativeOutputPath. stream is read
         * but not closed here, so the caller keeps ownership of it.
         */
        @Throws(FileNotFoundException::class)
        fun copyFile(
            context: Context,
            stream: InputStream,
            relativeOutputPath: String,
            filename: String,
            mimeType: String
        ): Uri? {
            if (AndroidVersion.isAtLeastAndroid10()) {
                val downloadFileValues = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, filename)
                    put(MediaStore.Downloads.MIME_TYPE, mimeType)
                    put(MediaStore.Files.FileColumns.RELATIVE_PATH, relativeOutputPath)
                }
                val resolver = context.contentResolver
                val contentUri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Downloads.getContentUri(MediaStore.VOLUME_INTERNAL)
                }
                resolver.insert(contentUri, downloadFileValues)?.let { uri ->
                    resolver.openOutputStream(uri)!!.use {
                        // Copies with an 8192-byte buffer into the stream opened for the inserted
                        // entry.
                        stream.copyTo(it, 8192)
                    }
                    return uri
                }
            } else {
                val relativePath = Environment.getExternalStoragePublicDirectory(relativeOutputPath)
                // The mkdirs result is not checked; if the directory is still missing, the
                // FileOutputStream below throws FileNotFoundException, as declared.
                relativePath.mkdirs()
                val out = appendNumberToFilenameIfExists(filename, relativePath)
                FileOutputStream(out).use { stream.copyTo(it) }
                return Uri.fromFile(out)
            }
            // Reached only when the MediaStore insert returned null on Android 10 or later.
            return null
        }

        /**
         * Copies inputStream to cacheDir/subFolder/fileName, replacing any file already there, and
         * closes inputStream when done; an empty subFolder writes straight into cacheDir.
         */
        @Throws(FileNotFoundException::class)
        fun copyFileToCacheDirectory(
            context: Context,
            inputStream: InputStream,
            fileName: String,
            subFolder: String = ""
        ): File {
            val localFolder = if (subFolder.isNotEmpty()) {
                File(context.cacheDir, subFolder).apply {
                    if (!exists()) {
                        // If creation fails, opening the output stream throws
                        // FileNotFoundException.
                        mkdirs()
                    }
                }
            } else {
                context.cacheDir
            }
            val fileToCopy = File(localFolder, fileName)
            inputStream.use { input ->
                FileOutputStream(fileToCopy).use { output ->
                    input.copyTo(output)
                }
            }
            return fileToCopy
        }

        /**
         * Context.getDir creates the app-private directory if needed (its on-disk name gets an
         * "app_" prefix); only the File object for the file is built, not the file itself.
         */
        fun createFilePath(context: Context, directory: String, file: String): File {
            val contextWrapper = ContextWrapper(context)
            val directory = contextWrapper.getDir(directory, Context.MODE_PRIVATE)
            return File(directory, file)
        }

        fun createFilePath(file: String): File {
            return File(file)
        }

        /**
         * The path is resolved relative to filesDir; nothing is created on disk.
         */
        fun createInternalFilePath(context: Context, filePath: String): File {
            return File(context.filesDir, filePath)
        }

        /**
         * The result of delete is discarded, so a failed delete goes unreported.
         */
        fun deleteFile(file: File) {
            if (file.exists()) {
                file.delete()
            }
        }

        /**
         * content Uris are deleted through the ContentResolver and file Uris by their path on
         * disk; other schemes do nothing, and any exception is swallowed.
         */
        fun deleteFileByUri(context: Context, uri: Uri) {
            try {
                when {
                    uri.scheme == "content" ->
                        context.contentResolver
                            .delete(uri, null, null)
                    uri.scheme == "file" ->
                        uri.path?.let { filePath ->
                            deleteFile(File(filePath))
                        }
                }
            } catch (ex: Exception) {
                ex.message
            }
        }

        /**
         * Treats fileName as a Uri string and reports whether the ContentResolver can open it for
         * reading; the descriptor is closed at once.
         */
        fun fileExist(fileName: String?, context: Context): Boolean {
            if (fileName.isNullOrEmpty()) {
                return false
            }
            try {
                val parcelFileDescriptor =
                    context.contentResolver.openFileDescriptor(Uri.parse(fileName), "r")
                // A null descriptor counts as not existing.
                parcelFileDescriptor?.close() ?: return false
                return true
            } catch (ex: Exception) {
                // Any failure to open, such as a missing file or denied access, gives false.
                return false
            }
        }

        /**
         * Returns the absolute path of a cached copy of asset dir/name, copying it into
         * cacheDir/dir on first use; an existing copy is reused as is, and "" means the copy
         * failed.
         */
        fun getFilePath(context: Context, dir: String, name: String): String {
            val absDir = getFileDir(context, dir)
            val file = File("$absDir/$name")
            if (!file.exists()) {
                try {
                    // If the copy fails after the output file was created, the partial file is
                    // removed so a later call copies again.
                    context.assets.open(dir + "/" + name).use { `is` ->
                        FileOutputStream(file).use { fos -> `is`.copyTo(fos) }
                    }
                } catch (e: Exception) {
                    file.delete()
                    return ""
                }
            }
            return file.absolutePath
        }

        fun isFilePathExist(filePath: String): Boolean {
            val file = File(filePath)
            return file.exists()
        }

        /**
         * Writes bitmap as PNG to file, creating missing parent directories and the file first;
         * existing content is overwritten and any exception goes to the caller.
         */
        @Throws(Exception::class)
        fun saveImageFile(bitmap: Bitmap, file: File) {
            val parent = file.parentFile
            if (parent?.exists() == false) {
                parent.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            if (file.exists()) {
                // PNG is lossless, so the quality value of 100 has no effect; the stream is
                // closed even if compress throws.
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
            }
        }

        /**
         * Gives tests access to the private mkDir; its result is dropped.
         */
        @VisibleForTesting
        fun testMkDir(file: File) {
            mkDir(file)
        }
    }

}
