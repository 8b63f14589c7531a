package my.com.dorrevia.common.convertor

/**
 * 序列化对象封装<br/>
 *
 *
 */
interface IJsonConvertor {

    /**
     * 反序列化
     *
     * @param json        对象string
     * @param clazz       解析为格式
     * @param <T>         解析为格式类型
     * @return            结果T
     */
    suspend fun <T> fromJson(json: String?, clazz: Class<T>?): T?

    /**
     * 序列化
     *
     * @param obj 对象
     * @return 结果
     */
    suspend fun toJson(obj: Any): String
}
