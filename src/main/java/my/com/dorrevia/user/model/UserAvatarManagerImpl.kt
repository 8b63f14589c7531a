/*
 * Keeps the user's avatar as a locally cached file and downloads it through OssManager when no
 * usable cached file exists. The storage object path and the cached file path are both saved in
 * KeyValueStore. The local path is also held in memory and read back from the store whenever the
 * in-memory value is empty. getAvatarFileWithLifecycle checks, in order, the lifecycle, the cached
 * file, the isDisableLoadUserImage flag and then the remote request, whose result records the new
 * cached path. clear deletes the cached file and empties both stored values.
 */
package my.com.dorrevia.user.model

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import java.io.File
import my.com.dorrevia.common.aliservice.amcs.isDisableLoadUserImage
import my.com.dorrevia.common.oss.OnOssFileListener
import my.com.dorrevia.common.oss.OssManager
import my.com.dorrevia.ewallet.library.utils.FileUtils
import my.com.dorrevia.user.IUserAvatarManager

object UserAvatarManagerImpl : IUserAvatarManager {

    private const val AVATAR_OSS_OBJECT_PATH = "avatar_oss_object_path"
    private const val AVATAR_FILE_PATH = "AVATAR_FILE_PATH"

    private var avatarLocalPath = ""
        /**
         * The value read from the store is not copied into the field, so while the field is empty
         * every read goes back to KeyValueStore.
         */
        private get() {
            var path = field

            if (path.isNullOrEmpty()) {
                path = KeyValueStore.getString(AVATAR_FILE_PATH)
            }

            return path
        }

        /**
         * Writing through to the store keeps the path after a restart; assigning "" (as clear
         * does) overwrites the stored copy too.
         */
        private set(value) {
            field = value
            KeyValueStore.putString(AVATAR_FILE_PATH, value)
        }

    override fun getAvatarOssPath(): String {
        return KeyValueStore.getString(AVATAR_OSS_OBJECT_PATH)
    }

    override fun saveAvatarOssPath(path: String) {
        KeyValueStore.putString(AVATAR_OSS_OBJECT_PATH, path)
    }

    override fun getAvatarFileWithLifecycle(
        context: Context?,
        onSuccess: (File?) -> Unit,
        onFailure: (() -> Unit)?,
        lifecycle: Lifecycle?
    ) {
        // A destroyed lifecycle returns without calling either callback; a null lifecycle skips
        // this check.
        lifecycle?.also {
            if (isLifeCycleDestroyed(it)) {
                return
            }
        }
        // An existing cached file is returned even when image loading is disabled, because the
        // flag is only checked after this.
        val cacheFile = getCacheFile()
        if (cacheFile != null) {
            onSuccess.invoke(cacheFile)
            return
        }
        if (isDisableLoadUserImage) {
            onFailure?.invoke()
            return
        }
        // The lifecycle's coroutine scope is passed on, or null when no lifecycle was given.
        OssManager.requestOss(context,
            "com.abl.sts.oss.token.avatar",
            getAvatarOssPath() ?: "",
            object : OnOssFileListener {
                override fun onOssFileLoaded(file: File) {
                    // onSuccess runs before the path is stored, so a getCacheFile call made inside
                    // the callback still sees the previous path.
                    onSuccess.invoke(file)
                    // 添加缓存文件
                    avatarLocalPath = file.absolutePath
                }

                override fun onOssFileFailed() {
                    onFailure?.invoke()
                }
            },
            lifecycle?.coroutineScope)


    }

    override fun clear() {
        // 删除本地缓存,清除缓存路径
        FileUtils.deleteFile(FileUtils.createFilePath(avatarLocalPath))
        saveAvatarOssPath("")
        avatarLocalPath = ""
    }

    private fun isLifeCycleDestroyed(lifecycle: Lifecycle?): Boolean {
        return lifecycle?.currentState == Lifecycle.State.DESTROYED
    }

    @VisibleForTesting
    fun getCacheFile(): File? {
        // Returns null for an empty path or a file that no longer exists on disk, for example one
        // deleted outside this object, so the caller fetches it again.
        val localPath = avatarLocalPath

        if (localPath.isNullOrEmpty()) {
            return null
        }

        val file = File(localPath)

        return if (file.exists()) {
            file
        } else {
            null
        }
    }
}
