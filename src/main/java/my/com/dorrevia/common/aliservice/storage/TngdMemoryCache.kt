/*
 * Holds untyped values in a map that lasts only as long as the process, keyed by string. Callers
 * cast values on read and can set, remove or clear entries, or let requireValue create and store a
 * missing value on first use.
 */
package my.com.dorrevia.common.aliservice.storage

/**
 * 缓存一些简单的变量值，进程kill的被清除
 *
 */
object TngdMemoryCache {
    private val map = HashMap<String, Any>()

    /**
     * 获取对应的值，可能为空
     *
     */
    fun <T> getValue(key: String): T? {
        return if (map.containsKey(key)) {
            map[key] as? T
        } else {
            null
        }
    }

    /**
     * 移除对应的key
     *
     */
    fun remove(vararg key: String) {
        key.forEach {
            map.remove(it)
        }
    }

    /**
     * A missing key with no factory throws IllegalArgumentException. If the factory returns null,
     * the non-null assertion throws and nothing is stored.
     */
    fun <T> requireValue(key: String, factory: (() -> T)? = null): T {
        return if (map.containsKey(key)) {
            map[key] as T
        } else {
            if (factory == null) {
                throw IllegalArgumentException("The value of $key is empty!!,provide factory is better")
            }
            val value = factory.invoke()
            map[key] = value!!
            value
        }
    }

    /**
     * 设置特定的key值
     *
     */
    fun setValue(key: String, value: Any) {
        map[key] = value
    }

    /**
     * 清空本地数据
     *
     */
    fun clear() {
        map.clear()
    }
}
