/*
 * Declares the shared DAO contract for multi-language copy entities. Inserts use REPLACE, so a row
 * whose primary key conflicts with an existing one is overwritten.
 */
package my.com.dorrevia.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

interface BaseDao<T : BaseMultiLangEntity> {
    /**
     * 单条或多条插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateEntities(vararg entity: T)

    fun queryModels(value: String): List<T>?

    fun queryModel(key: String): T?

    fun queryKey(key: String): String?

    fun queryKeyOrFallbackKey(key: String, fallbackKey: String): String?

    @Delete
    fun delete(vararg entity: T)

    fun count(): Long
}
