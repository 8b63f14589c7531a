/*
 * Hands out one storage object per preferences file name, creating an AndroidPreferenceStorage on
 * the first request and reusing the cached one afterwards; per-user and default lookups both go
 * through getSharedPreferencesDelegate.
 */
package my.com.dorrevia.common.internal.preferences

import android.content.Context
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.ClientHelper

object SharedPreferencesFactory {

    const val DEFAULT_SP = "LyLock"

    @VisibleForTesting
    val sharedPreferencesProxyMap: MutableMap<String, ISharedPreferencesInterface> = HashMap()

    /**
     * File name is the suffix followed by the id, so user "42" maps to "SpKey42".
     */
    fun getByUser(userId: String, context: Context = ClientHelper.client.context): ISharedPreferencesInterface {
        return getSharedPreferencesDelegate(context, SP_KEY_SUFFIX + userId)
    }

    fun getDefault(context: Context = ClientHelper.client.context): ISharedPreferencesInterface {
        return getSharedPreferencesDelegate(context)
    }

    fun getSharedPreferencesDelegate(
        context: Context,
        fileName: String = DEFAULT_SP
    ): ISharedPreferencesInterface {
        // Only the application context reaches createStorage, so caching never keeps the caller's
        // own context.
        val applicationContext = context.applicationContext
        var sharedPreferencesProxy: ISharedPreferencesInterface? = sharedPreferencesProxyMap[fileName]
        if (sharedPreferencesProxy == null) {
            sharedPreferencesProxy = createStorage(applicationContext!!, fileName)
            sharedPreferencesProxyMap[fileName] = sharedPreferencesProxy
        }
        return sharedPreferencesProxy
    }

    @VisibleForTesting
    fun createStorage(context: Context, fileName: String): ISharedPreferencesInterface {
        return AndroidPreferenceStorage(context, fileName)
    }
}
