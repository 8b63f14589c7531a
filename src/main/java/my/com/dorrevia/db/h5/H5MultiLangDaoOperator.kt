/*
 * Wraps an existing H5BaseDao and forwards every contract call to it unchanged. Subclasses supply
 * getT and the two bulk insert methods. getList turns a key-to-value map into entities for one
 * appId, which the subclass can then store.
 */
package my.com.dorrevia.db.h5

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

abstract class H5MultiLangDaoOperator<T : BaseH5MultiLangEntity>(private val dao: H5BaseDao<T>) :
    H5BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insertOrUpdateEntities(vararg entity: T) {
        dao.insertOrUpdateEntities(*entity)
    }

    abstract fun insertOrUpdateList(list: List<T>?)

    abstract fun insertOrUpdateMap(map: Map<String, Any?>?, appId: String)

    @Delete
    override fun delete(vararg entity: T) {
        dao.delete(*entity)
    }

    override fun queryAllByAppId(appId: String): MutableList<T>? {
        return dao.queryAllByAppId(appId)
    }

    override fun queryKeys(keys: List<String>, appId: String): MutableList<T>? {
        return dao.queryKeys(keys, appId)
    }

    override fun deleteByAppId(appId: String): Int {
        return dao.deleteByAppId(appId)
    }

    override fun count(): Long {
        return dao.count()
    }

    /**
     * For example, {"title": 5} with appId "x" gives one entity with appId "x", copywriteKey
     * "title" and copywriteContent "5". A null value gives null content, and a null or empty map
     * gives an empty list. id and extendInfo keep whatever getT set.
     */
    fun getList(map: Map<String, Any?>?, appId: String): List<T> {
        if (map == null || map.isEmpty()) {
            return mutableListOf()
        }
        return map.map {
            val h5Entity = getT()
            h5Entity.appId = appId
            h5Entity.copywriteKey = it.key
            h5Entity.copywriteContent = it.value?.toString()
            h5Entity
        }
    }

    /**
     * Must return a new instance on every call, because getList fills and collects each returned
     * object separately.
     */
    abstract fun getT(): T
}
