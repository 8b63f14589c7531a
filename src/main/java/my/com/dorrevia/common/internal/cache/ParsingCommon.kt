/*
 * Shared names of the fields read when parsing cache settings. They sit in the companion of an
 * open class, so subclasses can use them without qualification.
 */
package my.com.dorrevia.common.internal.cache

/**
 * desc   : 缓存解析公共字段描述
 */

open class ParsingCommon {
    companion object {
        const val PARS_IS_CACHE = "cache"
        const val PARS_TAG = "tag"
        const val PARS_CACHE_SET = "cacheSet"
        const val PARS_DURATION = "duration"
        const val PARS_EXPIRY = "expiry"
        const val PARS_BODY = "body"
        const val REQUEST_BODY = "_requestBody"
    }
}
