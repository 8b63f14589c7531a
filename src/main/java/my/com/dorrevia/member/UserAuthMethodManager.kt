/*
 * Keeps the current UserAuthInfo in two layers, a memory cache and named shared preferences, and
 * reads memory first. A memory miss loads the JSON from preferences, parses it and fills both
 * memory keys so later reads stay in memory. Saving rewrites the JSON only when it differs from
 * the cached string, always refreshes the save time that the expiry check reads, and then posts
 * OnUserSecAuthUpdateEvent.
 */
package my.com.dorrevia.member

import org.greenrobot.eventbus.EventBus
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.event.OnUserSecAuthUpdateEvent
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson

private const val SP_NAME = "USER_AUTH_METHOD_STORAGE"

/**
 * 用户认证方式信息管理类，负责认证方式信息的存储、读取和清除
 */
object UserAuthMethodManager {

    /**
     * Looked up again through the client's context on every access.
     */
    private val sp: ISharedPreferencesInterface
        get() = SharedPreferencesFactory.getSharedPreferencesDelegate(ClientHelper.getClient().context, SP_NAME)

    private fun getUserAuthMethodInfoFromCache(): UserAuthInfo? {
        return try {
            // The JSON string is cached as well as the object because saveUserAuthMethodInfo
            // compares new JSON against this cached string.
            val value = sp.getOriginString(KEY_SECAUTH_RESPONSE, null)
            if (value != null) {
                val userAuthInfo = fromJson(value, UserAuthInfo::class.java)
                with(TngdMemoryCache) {
                    setValue(KEY_SECAUTH_RESPONSE, value)
                    setValue(KEY_USER_AUTH_INFO, userAuthInfo)
                }
                userAuthInfo
            } else {
                null
            }
        } catch (e: Exception) {
            // Any read or parse failure is logged and treated as no stored info.
            LogUtils.e(e, true)
            null
        }
    }

    private fun getUserAuthMethodInfoLastUpdateTime(): Long {
        // Falls back to preferences, where a missing value reads as 0 and is then cached in
        // memory.
        var lastUpdateTime = TngdMemoryCache.getValue(KEY_SECAUTH_RESPONSE_LAST_UPDATE_TIME) as Long?
        if (lastUpdateTime == null) {
            lastUpdateTime = getUserAuthMethodInfoLastUpdateTimeFromCache()
        }
        return lastUpdateTime!!
    }

    private fun getUserAuthMethodInfoLastUpdateTimeFromCache(): Long {
        val lastUpdateTime = sp.getOriginLong(KEY_SECAUTH_RESPONSE_LAST_UPDATE_TIME, 0)
        TngdMemoryCache.setValue(KEY_SECAUTH_RESPONSE_LAST_UPDATE_TIME, lastUpdateTime)
        return lastUpdateTime
    }

    /**
     * Removes both the stored and in-memory copies, so the next read returns null and the expiry
     * check sees a save time of 0.
     */
    fun clearUserAuthMethodInfo(){
        with(sp.edit()) {
            removeOrigin(KEY_SECAUTH_RESPONSE)
            removeOrigin(KEY_SECAUTH_RESPONSE_LAST_UPDATE_TIME)
            apply()
        }
        with(TngdMemoryCache) {
            remove(KEY_SECAUTH_RESPONSE)
            remove(KEY_USER_AUTH_INFO)
            remove(KEY_SECAUTH_RESPONSE_LAST_UPDATE_TIME)
        }
    }

    /**
     * 转换为Map形式的UserAuthInfo
     */
    fun convertToUserAuthMethodInfo(userSecAuthInfoQueryResult: UserSecAuthInfoQueryResult): UserAuthInfo {
        val authMethodsMapForAuthGroup: HashMap<String, List<UserSecAuthInfoQueryResult.AuthGroupInfo.AuthMethodInfo>?> = HashMap()
        // A null secAuthSceneMethods gives an empty map; a repeated authGroup keeps the methods of
        // its last entry.
        userSecAuthInfoQueryResult.secAuthSceneMethods?.forEach {
            authMethodsMapForAuthGroup[it.authGroup] = it.authMethods
        }
        return UserAuthInfo().apply {
            authMethodsMap = authMethodsMapForAuthGroup as HashMap<String, List<UserSecAuthInfoQueryResult.AuthGroupInfo.AuthMethodInfo>>
        }
    }

    /**
     * 获取用户授权认证方式信息
     */
    fun getUserAuthMethodInfo(): UserAuthInfo? {
        // A memory hit avoids reading and parsing JSON from preferences.
        val userAuthMethodInfo = TngdMemoryCache.getValue(KEY_USER_AUTH_INFO) as UserAuthInfo?
        return userAuthMethodInfo
            ?: getUserAuthMethodInfoFromCache()
    }

    fun hasUserAuthMethodInfo(): Boolean {
        return getUserAuthMethodInfo() != null
    }

    /**
     * UserAuthMethod缓存是否过期，判断距上次更新是否已超过UserAuthMethodCacheDuration
     * @return 是否过期
     */
    fun isUserAuthMethodInfoCacheExpired(): Boolean {
        val cacheDuration = DeviceBioAmcsCenter.getUserAuthMethodCacheDuration()

        val lastUpdateTimeMillis = getUserAuthMethodInfoLastUpdateTime()
        // The duration is taken as seconds and compared in milliseconds: with 300, info expires
        // once 300000 ms have passed since the last save; with no save time (0), the elapsed time
        // is the whole epoch time, so it counts as expired.
        val expiredDuration = System.currentTimeMillis() - lastUpdateTimeMillis
        return expiredDuration >= cacheDuration * 1000

    }

    /**
     * 保存用户授权信息，更新本地缓存
     * 如果userAuthInfo与本地缓存不同，则更新缓存和内存变量，之后发送更新事件
     * @param userAuthInfo
     */
    fun saveUserAuthMethodInfo(userAuthInfo: UserAuthInfo) {
        val userAuthInfoJsonLocal = toJson(userAuthInfo)
        val now = System.currentTimeMillis()
        with(sp.edit()) {
            with(TngdMemoryCache) {
                // Equal JSON skips rewriting the string and object, but the save time below is
                // refreshed either way, which restarts the expiry period.
                if (userAuthInfoJsonLocal != getValue(KEY_SECAUTH_RESPONSE)) {
                    setValue(KEY_SECAUTH_RESPONSE, userAuthInfoJsonLocal)
                    putOriginString(KEY_SECAUTH_RESPONSE, userAuthInfoJsonLocal)
                    setValue(KEY_USER_AUTH_INFO, userAuthInfo)
                }
                putOriginLong(KEY_SECAUTH_RESPONSE_LAST_UPDATE_TIME, now)
                apply()

                setValue(KEY_SECAUTH_RESPONSE_LAST_UPDATE_TIME, now)
            }
        }

        // Posted on every call, whether or not the content changed.
        EventBus.getDefault().post(OnUserSecAuthUpdateEvent())
    }

}
