/*
 * Room DAO over the CnEntity table. It counts rows, looks up content by exact key, with or without
 * a fallback key, and returns whole rows by exact key or by a key that contains the given text.
 */
package my.com.dorrevia.db

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CnDao : BaseDao<CnEntity> {
    @Query("SELECT count(*) FROM CnEntity")
    override fun count(): Long

    @Query("SELECT copywriteContent FROM CnEntity WHERE copywriteKey=(:key)")
    override fun queryKey(key: String): String?

    // :param key 主要查询的key
    // :param fallbackKey 查询不到情况下fallback的key
    @Query("SELECT COALESCE(\n" +
            "    (SELECT copywriteContent FROM CnEntity WHERE copywriteKey = :key),\n" +
            "    (SELECT copywriteContent FROM CnEntity WHERE copywriteKey = :fallbackKey)) AS fallbackContent")
    /**
     * COALESCE returns the primary key's content. If no row has that key, or its content is null,
     * it returns the fallback key's content, and null when neither yields a value.
     */
    override fun queryKeyOrFallbackKey(key: String, fallbackKey: String): String?

    @Query("SELECT * FROM CnEntity WHERE copywriteKey=(:key)")
    override fun queryModel(key: String): CnEntity?

    @Query("SELECT * FROM CnEntity WHERE copywriteKey LIKE '%'||:value ||'%'")
    override fun queryModels(value: String): List<CnEntity>?
}
