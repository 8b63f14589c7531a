/*
 * Measures and clears the app's cache storage. Folders are sized and deleted recursively: the
 * internal and external cache dirs plus the three web view folders. It also resets chosen
 * preference keys, drops the multi-language database and can send the user to login. Callers get
 * one instance per Context through the companion built on SingletonHolder with the private
 * constructor. The account id is read once, at construction, into the tracking id.
 * clearDataAndExternalCacheDir logs the size before it deletes anything. delete600 is the wider
 * wipe: it also removes the web view folders and clears the avatar manager.
 */
package my.com.dorrevia.home.help

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import android.app.Activity
import android.content.Context
import android.os.Environment
import androidx.collection.ArrayMap
import java.io.File
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.db.MultiLangDbFactory
import my.com.dorrevia.home.moniter.SingletonHolder
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.IUserAvatarManager

internal class CacheDataManager private constructor(private var context: Context,
                                                    private var loginNavigator: ILoginNavigator = Hummingbird.provide(ILoginNavigator::class.java)) {

    companion object : SingletonHolder<CacheDataManager, Context>(::CacheDataManager)

    /**
     * Built once from the account id at construction, so a later account change does not change
     * the id used in tracking.
     */
    private val cacheDataManagerSPMID = "cacheDataManagerSPMID" + provider(ILoginStorage::class.java).getAccountId()

    /**
     * Deletes depth-first, because File.delete only removes empty directories. It stops at the
     * first child that fails and returns false, leaving the remaining siblings in place. Any
     * exception is logged and also gives false.
     */
    private fun deleteDir(dir: File): Boolean {
        try {
            if (dir.isDirectory) {
                val children = dir.list()
                if (children != null) {
                    for (child in children) {
                        val success = deleteDir(File(dir, child))
                        if (!success) {
                            return false
                        }
                    }
                }
            }
            // Removes the passed directory itself too, so the cache root is gone afterwards, not
            // just emptied.
            return dir.delete()
        } catch (e: Exception) {
            LogUtils.e(e)
            return false
        }
    }

    fun clearDataAndExternalCacheDir() {//保留登录信息，语言，首页数据
        // The size is measured before the deletes below, so the tracked "cachsize" is the amount
        // about to be cleared.
        EventTrack.spmClick(CACHE_PAGE, cacheDataManagerSPMID, values = ArrayMap<String, String>().apply {
            put("cachsize", getTotalCacheSize())
        })
        val cacheDir = context.cacheDir
        deleteDir(cacheDir)
        deleteExternal()
    }

    private fun deleteExternal() {
        // External cache is touched only when storage is mounted; otherwise only internal cache is
        // cleared.
        if (Environment.getExternalStorageState() ==  Environment.MEDIA_MOUNTED) {
            val cacheDirExternal = context.externalCacheDir
            if (cacheDirExternal != null) {
                deleteDir(cacheDirExternal)
            }
        }
    }

    fun delete100() {
        // Resets the two first-run flags to false through StorageHelper.
        StorageHelper.putBoolean(context, "isbootfrist", false)
        StorageHelper.putBoolean(context, "is_first_enter_gn", false)
    }

    fun delete200() {
        context.deleteDatabase(MultiLangDbFactory.MULTI_LANG_DB_NAME)
    }

    fun delete400() {
        // The region key has the current account id appended, so only this account's entry is
        // blanked.
        StorageHelper.putString(context, "gn_default_region${provider(ILoginStorage::class.java).getAccountId()}", "")
        StorageHelper.putString(context, "loginId", "")
        StorageHelper.putString(context, "BANNER", "")
    }

    /**
     * This Activity parameter shadows the context field and is what the login navigator receives.
     */
    fun delete500(context: Activity) {
        loginNavigator.navigateToLogin(context, true)
    }


    /**
     * A null listing (not a directory, or an I/O failure) counts as 0. An exception returns the
     * partial sum gathered up to that point.
     */
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            val fileList = file.listFiles()
            if (fileList != null) {
                for (i in fileList.indices) {
                    if (fileList[i].isDirectory) {
                        size += getFolderSize(fileList[i])
                    } else {
                        size += fileList[i].length()
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return size
    }

    fun getTotalCacheSize(): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val cacheDirExternal = context.externalCacheDir
            if (cacheDirExternal != null) {
                cacheSize += getFolderSize(cacheDirExternal)
            }
        }

        // Context.getDir creates the folder if it is missing, so sizing can leave an empty folder
        // behind.
        cacheSize += getFolderSize(context.getDir(WEB_VIEW, Context.MODE_PRIVATE))
        cacheSize += getFolderSize(context.getDir(HUAWEI_WEB_VIEW, Context.MODE_PRIVATE))
        cacheSize += getFolderSize(context.getDir(H5_CONTAINER, Context.MODE_PRIVATE))

        return getFormatSize(cacheSize)
    }

    /**
     * Truncates to whole KB, then prints MB with two truncated hundredths. For example, 3,670,016
     * bytes gives 3584 KB, then 3 and 512*100/1024 = 50, so "3.50M". padStart turns 5 hundredths
     * into "05".
     */
    private fun getFormatSize(size: Long): String {
        var size = size
        size /= 1024
        val kb = size.toInt()
        return "${kb / 1024}.${(kb % 1024 * 100 / 1024).toString().padStart(2, '0')}M"
    }

    /**
     * 删除H5缓存
     */
    private fun deleteH5Cache() {
        var cacheDir = context.getDir(WEB_VIEW, Context.MODE_PRIVATE)
        deleteDir(cacheDir)
        cacheDir = context.getDir(HUAWEI_WEB_VIEW, Context.MODE_PRIVATE)
        deleteDir(cacheDir)
        cacheDir = context.getDir(H5_CONTAINER, Context.MODE_PRIVATE)
        deleteDir(cacheDir)
    }

    fun delete600() {
        // Web view folders are cleared first, then the same cache and external deletion as
        // clearDataAndExternalCacheDir, minus the tracking event.
        deleteH5Cache()
        var cacheDir = context.cacheDir
        deleteDir(cacheDir)
        deleteExternal()
        Hummingbird.provide(IUserAvatarManager::class.java).clear()
    }
}
