package my.com.dorrevia.common.internal.cache

/**
 * desc   : 缓存接口类
 */

fun interface ICacheInterface {
    //检查response合理性
    fun checkResponseIsValid(tag: String, response: String): Boolean
}
