/*
 * Singleton contract for the user's avatar: it saves and returns an OSS path string, fetches the
 * avatar as a nullable File through success and optional failure callbacks tied to a Lifecycle,
 * and can be cleared.
 */
package my.com.dorrevia.user

import android.content.Context
import androidx.lifecycle.Lifecycle
import java.io.File
import my.com.dorrevia.common.component.ISingleton

interface IUserAvatarManager: ISingleton {

    fun saveAvatarOssPath(path: String)

    fun getAvatarOssPath(): String

    /**
     * 请求头像
     * 需要lifecycle
     */
    fun getAvatarFileWithLifecycle(
        context: Context?,
        onSuccess: (File?) -> Unit,
        onFailure: (() -> Unit)? = null,
        lifecycle: Lifecycle?
    )

    fun clear()


}
