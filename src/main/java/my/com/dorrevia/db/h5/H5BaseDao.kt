/*
 * Defines the shared contract of the per-language DAOs, which insert with replace, delete, query
 * by appId or by a list of keys, and count rows.
 */
package my.com.dorrevia.db.h5

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface H5BaseDao<T: BaseH5MultiLangEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateEntities(vararg entity: T)

    @Delete
    fun delete(vararg entity: T)

    //根据applicationId 查询
    fun queryAllByAppId(appId: String): MutableList<T>?

    //根据applicationId 查询 查询指定的key
    fun queryKeys(keys: List<String>, appId: String): MutableList<T>?

    //删除某applicationId的所有数据
    fun deleteByAppId(appId: String): Int

    /**
     * Counts the rows in the whole table, across every appId.
     */
    fun count(): Long
}
