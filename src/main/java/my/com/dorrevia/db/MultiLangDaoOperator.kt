/*
 * Wraps a BaseDao and forwards each overridden query, insert and delete to it unchanged.
 * Subclasses supply the entity instance `t` and the list and map insert methods, and getList turns
 * a key-to-content map into entities for those inserts.
 */
package my.com.dorrevia.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

abstract class MultiLangDaoOperator<T : BaseMultiLangEntity> (private val dao: BaseDao<T>) :
    BaseDao<T> {
    override fun count(): Long {
        return dao.count()
    }
    override fun queryModels(value: String): List<T>? {
        return dao.queryModels(value)
    }

    @Delete
    override fun delete(vararg entity: T) {
        // The spread operator passes the received array on as the wrapped DAO's varargs.
        dao.delete(*entity)
    }
    override fun queryKey(key: String): String? {
        return dao.queryKey(key)
    }
    abstract suspend fun insertOrUpdateList(list: List<T>?)
    abstract suspend fun insertOrUpdateMap(map: Map<String?, String?>?)
    /**
     * A null or empty map gives a new empty list. Otherwise each entry's key and value are written
     * into the object read from `t`, which is then appended, one element per entry.
     */
    fun getList(map: Map<String?, String?>?): List<T> {
        return if (map.isNullOrEmpty()){
            ArrayList()
        } else{
            val list = ArrayList<T>(map.size)
            map.entries.forEach { entry ->
                val key = entry.key
                val value = entry.value
                val t = t
                t.copywriteKey = key
                t.copywriteContent = value
                list.add(t)
            }
            list
        }
    }
    abstract val t: T
     override fun queryKeyOrFallbackKey(
        key: String,
        fallbackKey: String
    ): String? {
    return dao.queryKeyOrFallbackKey(key,fallbackKey)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override  suspend fun insertOrUpdateEntities(vararg entity: T) {
        dao.insertOrUpdateEntities(*entity)
    }

    override fun queryModel(key: String): T? {
        return dao.queryModel(key)
    }
}
