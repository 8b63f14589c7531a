/*
 * Declares the Room queries for the EnEntity table, the same lookups that CnDao offers for
 * CnEntity: by key, by key with a fallback key, by key substring, and a row count.
 */
package my.com.dorrevia.db

import androidx.room.Dao
import androidx.room.Query

/**
 * Room builds the implementation from these annotations, and the overrides narrow BaseDao's
 * element type to EnEntity.
 */
@Dao
abstract interface EnDao : BaseDao<EnEntity> {

    @Query("SELECT * FROM EnEntity WHERE copywriteKey=(:key)")
    override fun queryModel(key: String): EnEntity?

    @Query("SELECT count(*) FROM EnEntity")
    override fun count(): Long

    @Query("SELECT copywriteContent FROM EnEntity WHERE copywriteKey=(:key)")
    override fun queryKey(key: String): String?

    @Query("SELECT COALESCE(\n" +
        "    (SELECT copywriteContent FROM EnEntity WHERE copywriteKey = :key),\n" +
        "    (SELECT copywriteContent FROM EnEntity WHERE copywriteKey = :fallbackKey)) AS fallbackContent")
    override fun queryKeyOrFallbackKey(key: String, fallbackKey: String): String?

    @Query("SELECT * FROM EnEntity WHERE copywriteKey LIKE '%'||:value ||'%'")
    override fun queryModels(value: String): List<EnEntity>?
}
