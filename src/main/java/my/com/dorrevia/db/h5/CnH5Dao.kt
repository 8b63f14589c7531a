/*
 * Room DAO for the CnH5Entity table; it binds each H5BaseDao operation to SQL, most of it filtered
 * by appId.
 */
package my.com.dorrevia.db.h5

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CnH5Dao : H5BaseDao<CnH5Entity> {

    @Query("SELECT * FROM CnH5Entity WHERE appId = :appId")
    override fun queryAllByAppId(appId: String): MutableList<CnH5Entity>?

    @Query("DELETE FROM CnH5Entity WHERE appId = :appId")
    override fun deleteByAppId(appId: String): Int

    @Query("SELECT count(*) FROM CnH5Entity")
    override fun count(): Long

    /**
     * Returns rows whose key is in the list and whose appId matches; an empty key list returns no
     * rows.
     */
    @Query("SELECT * FROM CnH5Entity WHERE copywriteKey IN (:keys) AND appId = :appId")
    override fun queryKeys(keys: List<String>, appId: String): MutableList<CnH5Entity>?

}
