/*
 * Declares the EnH5Entity table's queries on top of H5BaseDao, so Room supplies each
 * implementation from its annotated SQL.
 */
package my.com.dorrevia.db.h5

import androidx.room.Dao
import androidx.room.Query

@Dao
interface EnH5Dao : H5BaseDao<EnH5Entity> {
    @Query("SELECT count(*) FROM EnH5Entity")
    override fun count(): Long

    /**
     * The IN list expands to one bound placeholder per element of keys.
     */
    @Query(value = "SELECT * FROM EnH5Entity WHERE appId = :appId AND copywriteKey IN (:keys)")
    override fun queryKeys(keys: List<String>, appId: String): MutableList<EnH5Entity>?

    @Query("SELECT * FROM EnH5Entity WHERE appId = :appId")
    override fun queryAllByAppId(appId: String): MutableList<EnH5Entity>?

    @Query("DELETE FROM EnH5Entity WHERE appId = :appId")
    override fun deleteByAppId(appId: String): Int
}
