/*
 * Implements the JSON convertor by passing both directions straight to the shared Gson instance,
 * without switching threads.
 */
package my.com.dorrevia.common.convertor

/**
 * 默认使用Gson方式实现<br/>
 *
 *
 */
class GsonConvertor : IJsonConvertor {
    override suspend fun <T> fromJson(json: String?, clazz: Class<T>?): T? {
        return gson.fromJson(json, clazz)
    }

    override suspend fun toJson(obj: Any): String {
        return gson.toJson(obj)
    }

}
