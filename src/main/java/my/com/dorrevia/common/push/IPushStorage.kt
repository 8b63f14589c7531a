/*
 * Store that the push manager reads device and user ids from, and writes the bound user id and the
 * last reported token to; the push manager treats an empty bound id as no bound user.
 */
package my.com.dorrevia.common.push

interface IPushStorage {
    /**
     * device Id
     */
    fun getDeviceId(): String

    /**
     * user id
     */
    fun getUserId(): String

    /**
     * 获取缓存绑定用户Id
     */
    fun getBindUserId(): String

    /***
     * 保存绑定用户Id
     */
    fun saveBindUserId(userId: String)

    /**
     * 保存缓存token
     */
    fun saveToken(token: String)

    /**
     * 获取缓存的token
     */
    fun getCachedToken(): String
}
