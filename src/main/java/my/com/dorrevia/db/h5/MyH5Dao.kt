/*
 * Defines the Room DAO that binds the shared H5BaseDao operations to the MyH5Entity table. It
 * counts rows, finds rows by appId and a list of copywrite keys, lists an appId's rows and deletes
 * them, returning the number of rows deleted.
 */
package my.com.dorrevia.db.h5

import androidx.room.Dao
import androidx.room.Query

@Dao
interface MyH5Dao : H5BaseDao<MyH5Entity> {
    @Query("SELECT count(*) FROM MyH5Entity")
    override fun count(): Long

    @Query("SELECT * FROM MyH5Entity WHERE copywriteKey IN (:keys) AND appId = :appId")
    override fun queryKeys(keys: List<String>, appId: String): MutableList<MyH5Entity>?

    @Query("SELECT * FROM MyH5Entity WHERE appId = :appId")
    override fun queryAllByAppId(appId: String): MutableList<MyH5Entity>?

    @Query("DELETE FROM MyH5Entity WHERE appId = :appId")
    override fun deleteByAppId(appId: String): Int
}
