/*
 * Builds storage keys from the operation type, tag, login id and flag, so each logged-in user gets
 * separate entries. The time key appends "time" before encoding, so data and timestamp never share
 * a key. The !! throws if encode returns null.
 */
package my.com.dorrevia.common.internal.cache

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.ewallet.library.utils.encode
import my.com.dorrevia.member.ILoginStorage

/**
 * desc   : 缓存key生成
 */

class GenerateSecurityCacheKey {
    companion object {
        private fun generateCacheKey(cacheConfig: TngNetworkNetCacheConfig): String {
            //登录ID
            val loginId: String = provider(ILoginStorage::class.java).getLoginId()
            return (cacheConfig.operationType + cacheConfig.tag
                    + loginId + cacheConfig.flag)
        }
        //缓存key生成
        fun cacheKey(config: TngNetworkNetCacheConfig): String {
            return (generateCacheKey(
                config
            )).encode()!!
        }

        //时间标识的缓存key生成
        fun cacheTimeKey(config: TngNetworkNetCacheConfig): String {
            return (generateCacheKey(
                config
            ) + "time").encode()!!
        }
    }
}
