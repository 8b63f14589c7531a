/*
 * Stores behavior records as JSON objects joined by commas in a per-business folder under the
 * app's files directory, and hands them out in batches for upload. writeFile appends to one
 * "writing" file. readFile renames that file, and pending files while under a size budget, to
 * uniquely named uploading files, parses them and passes the list with a completion callback. That
 * callback deletes the uploading files on success or renames them back to pending on failure. init
 * must run first to set the folder and limits, and it also recovers files left by an earlier run.
 */
package com.alipay.plus.android.asap.base.common.datastorage

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.plus.android.asap.base.common.amcs.AsapAMcsConfig
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.UUID

/**
 * Single shared store reached through get(); all file access goes through the DataStorage
 * overrides below.
 */
class BehaviorDataStorage: DataStorage {
    private var maxUploadLengthInKB = 300 //Default file upload size in KB
    private var validTimeInHour = 168 //Default valid time (in hours).
    private var invalidFileSizeInMB = 2 //Invalid file size in MB
    /**
     * The writing file has exactly this name, while uploading and pending files use these names
     * plus "_" and a random UUID, so they are matched by prefix.
     */
    private val writingFileName = "writing"
    private val uploadingFileName = "uploading"
    private val pendingFileName = "pending"
    /**
     * Stays null until init runs; readFile and writeFile treat null as not initialized and only
     * log.
     */
    private var storageDir: File? = null

    companion object {
        const val TAG = "BehaviorDataStorage"

        private var instance: BehaviorDataStorage? = null

        /**
         * Synchronized so that concurrent first calls still create just one instance.
         */
        @Synchronized
        fun get(): BehaviorDataStorage {
            instance = instance ?: BehaviorDataStorage()
            return instance!!
        }
    }

    /**
     * Remote config values replace the defaults only when AMcs is initialized and has a "business"
     * entry; optInt falls back to the current value for each missing key.
     */
    override fun init(context: Context, businessCode: String) {
        try {
            if (AsapAMcsConfig.isInitialized()) {
                val businessMcs = AsapAMcsConfig.getAMcsConfig("business")
                businessMcs?.let {
                    maxUploadLengthInKB = it.optInt("maxUploadBehaviorLengthInKB", maxUploadLengthInKB)
                    validTimeInHour = it.optInt("validBehaviorTimeInHour", validTimeInHour)
                    invalidFileSizeInMB = it.optInt("invalidBehaviorFileSizeInMB", invalidFileSizeInMB)
                    val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                    l?.i(TAG, "AMcs business:$businessMcs")
                }
            }
            // For example, businessCode "shop" gives filesDir/com.alipay.asap/BehaviorData/shop.
            storageDir = File(context.filesDir, "com.alipay.asap${File.separatorChar}BehaviorData${File.separatorChar}$businessCode")
            storageDir?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }else{
                    //Check the migration or deletion of the status file during the file upload.
                    val fileList = it.listFiles()
                    if (fileList != null) {
                        for (file in fileList) {
                            // The writing file matches neither prefix, so it is kept across runs
                            // and read by the next readFile.
                            if (file.isFile && (file.name.startsWith(uploadingFileName) || file.name.startsWith(pendingFileName))) {
                                val fileSize = file.length()
                                val lastModifiedTime = file.lastModified()
                                // Uploading or pending files left from an earlier run are dropped
                                // when older than validTimeInHour or larger than
                                // invalidFileSizeInMB. With the defaults that is 168 h = 604800000
                                // ms and 2 MB = 2097152 bytes. The products are computed as Long,
                                // so large hour values do not overflow.
                                if (System.currentTimeMillis() - lastModifiedTime > validTimeInHour * 60L * 60 * 1000 || fileSize > invalidFileSizeInMB * 1024L * 1024) {
                                    deleteCacheFile(file)
                                    continue
                                }
                                // An uploading file at startup belongs to a read whose completion
                                // never ran; renaming it to pending lets the next readFile offer
                                // it again.
                                if (file.name.startsWith(uploadingFileName)) {
                                    if (file.renameTo(File(it, "${pendingFileName}_${UUID.randomUUID()}"))) {
                                        val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                                        l?.w(TAG, "${file.name} rename success")
                                    } else {
                                        val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                                        l?.w(TAG, "${file.name} rename filed")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure is only logged, so storageDir may already be set even though recovery
            // stopped partway.
            val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
            l?.e(TAG, "behavior storage init error: ${e.message}", e)
        }
    }

    /**
     * Collects stored records and passes them to callBack together with a completion function the
     * caller must invoke with the upload result.
     */
    override fun <T> readFile(callBack: (List<T>, (Boolean) -> Unit) -> Unit) {
        try {
            if (storageDir == null) {
                // The caller gets an empty list and a completion that does nothing, so its flow is
                // the same as for an empty store.
                callBack.invoke(emptyList<T>()) {}
                val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                l?.e(TAG, "BehaviorDataStorage Not initialized!!!")
                return
            }
            //要读取的文件列表
            val readFileNameList = mutableListOf<File>()
            var totalSize = 0L
            // Same monitor as writeFile, so the writing file is never renamed in the middle of an
            // append.
            synchronized(writingFileName) {
                val file = File(storageDir, writingFileName)
                if (file.exists()) {
                    // With the default 2 MB, a writing file over 2097152 bytes is deleted and its
                    // records are not uploaded.
                    totalSize = file.length()
                    //超过无效文件大小上限，直接删除该文件
                    if (totalSize > invalidFileSizeInMB * 1024 * 1024) {
                        totalSize = 0L
                        deleteCacheFile(file)
                    } else {
                        // After this rename the next writeFile finds no writing file and starts a
                        // new one without a leading comma.
                        val uploadingFile = File(storageDir, "${uploadingFileName}_${UUID.randomUUID()}")
                        if (file.renameTo(uploadingFile)) {
                            readFileNameList.add(uploadingFile)
                        } else {
                            val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                            l?.w(TAG, "${file.name} rename filed")
                            // Resetting the total lets pending files still be read when the
                            // writing file could not be moved.
                            totalSize = 0L
                        }
                    }
                }
            }

            // With the default 300 KB the budget is 307200 bytes; if the writing file alone
            // reaches it, no pending files are taken this time.
            if (totalSize < maxUploadLengthInKB * 1024) {
                // Example: writing file 200 KB, pending A 150 KB, pending B 10 KB. A brings the
                // total to 350 KB but no pending file was taken yet, so it is taken; B brings it
                // to 360 KB and is skipped, and the total drops back to 350 KB.
                val takenBeforePending = readFileNameList.size
                synchronized(pendingFileName) {
                    // The order of listFiles is not defined, so which pending files fit the budget
                    // depends on that order.
                    val fileList = storageDir?.listFiles()
                    fileList?.let {
                        for (file in it) {
                            if (file.isFile && file.name.startsWith(pendingFileName)) {
                                totalSize += file.length()
                                // The size of a skipped file is taken back out of the running
                                // total, so later pending files can still fit. A file that would
                                // pass the limit stays pending for a later read, unless it is the
                                // first pending file taken in this read.
                                if (totalSize > maxUploadLengthInKB * 1024 && readFileNameList.size > takenBeforePending) {
                                    val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                                    l?.w(TAG, "The maxUploadBehaviorLengthInKB size has been met to stop reading pending files")
                                    totalSize -= file.length()
                                    continue
                                } else {
                                    val uploadingFile = File(storageDir, "${uploadingFileName}_${UUID.randomUUID()}")
                                    if (file.renameTo(uploadingFile)) {
                                        readFileNameList.add(uploadingFile)
                                    } else {
                                        val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                                        l?.w(TAG, "${file.name} rename filed")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Files that cannot be read or parsed add no records, yet they stay in
            // readFileNameList and are deleted or made pending again by the completion like the
            // rest.
            val dataList = mutableListOf<T>()
            for (file in readFileNameList) {
                val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                l?.d(TAG, "getLogs:${file.name}")
                val content = readFileText(file)
                content?.let {
                    try {
                        if (it.isNotEmpty()) {
                            // Stored text has no brackets, so wrapping it makes a JSON array:
                            // {"a":1},{"a":2} becomes a list of two items.
                            dataList.addAll(JSON.parseObject("[$it]", object : TypeReference<List<T>>() {}))
                        }
                    } catch (e: Exception) {
                        val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                        l?.w(TAG, e.message ?: "", e)
                    }
                }
            }

            // The completion captures readFileNameList. true deletes every file taken in this
            // read, and false renames each back to a new pending name, so it is offered again by a
            // later read.
            callBack.invoke(dataList) { result ->
                if (readFileNameList.isNotEmpty()) {
                    if (result) {
                        try {
                            for (file in readFileNameList) {
                                if (file.delete()) {
                                    val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                                    l?.d(TAG, "${file.name} delete success")
                                } else {
                                    val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                                    l?.w(TAG, "${file.name} delete filed")
                                }
                            }
                        } catch (e: Throwable) {
                            val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                            l?.e(TAG, e.message ?: "", e)
                        }
                    } else {
                        for (file in readFileNameList) {
                            if (file.renameTo(File(storageDir, "${pendingFileName}_${UUID.randomUUID()}"))) {
                                val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                                l?.w(TAG, "${file.name} rename success")
                            } else {
                                val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                                l?.w(TAG, "${file.name} rename filed")
                            }
                        }
                    }
                    // Clearing the list makes any later call of the same completion do nothing.
                    readFileNameList.clear()
                }
            }
        } catch (e: Throwable) {
            // The caller is still called back on failure. Files already renamed to uploading stay
            // until the next init turns them into pending files.
            callBack.invoke(emptyList<T>()) {}
            val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
            l?.e(TAG,"readFile:${e.message}",e)
        }
    }

    /**
     * Appends one serialized value to the writing file; errors from serializing or appending are
     * logged, never thrown.
     */
    override fun <T> writeFile(behaviors: T) {
        try {
            storageDir?.let {
                synchronized(writingFileName) {
                    val writeFile = File(it, writingFileName)
                    if (writeFile.exists()) {
                        // For example, writing {"a":1} creates the file with that text and a later
                        // {"a":2} adds ",{"a":2}", which readFile turns into an array.
                        appendToFile(writeFile, ",${JSON.toJSONString(behaviors)}")
                    } else {
                        appendToFile(writeFile, JSON.toJSONString(behaviors))
                    }
                }
            } ?: let {
                val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                l?.e(TAG, "BehaviorDataStorage Not initialized!!!")
            }
        } catch (e: Throwable) {
            val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
            l?.e(TAG,"writeFile: ${e.message}",e)
        }
    }

    /**
     * Removes a file and logs the outcome; it never throws.
     */
    private fun deleteCacheFile(file: File) {
        try {
            if (file.delete()) {
                val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                l?.d(TAG, "“${file.name}” delete cache file success")
            } else {
                val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
                l?.w(TAG, "“${file.name}” delete cache file filed")
            }
        } catch (e: Throwable) {
            val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
            l?.e(TAG, e.message ?: "",e)
        }
    }

    /**
     * Returns the whole file as UTF-8 text, or null when the file is missing or reading fails.
     */
    private fun readFileText(file:File):String?{
        if (!file.exists()) return null
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), 8192)
            return bufferedReader.use { it.readText() }
        } catch (e: Exception) {
            val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
            l?.e(TAG, e.message ?: "",e)
        } finally {
            // use has already closed the reader on success; closing a closed BufferedReader again
            // has no effect.
            closeQuietly(bufferedReader)
        }
        return null
    }

    private fun appendToFile(file: File, content: String) {
        var bufferedWriter: BufferedWriter? = null
        try {
            // Opened in append mode; the writer uses the platform default charset, which on
            // Android is UTF-8, matching readFileText.
            bufferedWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(file, true)))
            bufferedWriter.use {
                it.write(content)
                it.flush()
            }
        } catch (e: Exception) {
            val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
            l?.e(TAG, e.message ?: "",e)
        } finally {
            closeQuietly(bufferedWriter)
        }
    }

    /**
     * Close errors are logged and swallowed so they do not replace the result of the calling
     * method.
     */
    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Throwable) {
            val l = AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
            l?.e(TAG, e.message ?: "",e)
        }
    }
}
