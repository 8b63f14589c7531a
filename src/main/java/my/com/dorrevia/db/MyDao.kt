/*
 * Room DAO for MyEntity rows, looked up by copywriteKey as an exact match, a substring match, a
 * key with fallback, or a count.
 */
package my.com.dorrevia.db

import androidx.room.Dao
import androidx.room.Query

@Dao
public interface MyDao : BaseDao<MyEntity> {
  /**
   * The unique index on copywriteKey allows at most one row, so this returns null when the key is
   * absent.
   */
  @Query(value = "SELECT * FROM MyEntity WHERE copywriteKey=(:key)")
  public override fun queryModel(key: String): MyEntity?

  @Query(value = "SELECT * FROM MyEntity WHERE copywriteKey LIKE '%'||:value ||'%'")
  public override fun queryModels(value: String): List<MyEntity>?

  @Query(value = "SELECT copywriteContent FROM MyEntity WHERE copywriteKey=(:key)")
  public override fun queryKey(key: String): String?

  @Query(value = """SELECT COALESCE(
    (SELECT copywriteContent FROM MyEntity WHERE copywriteKey = :key),
    (SELECT copywriteContent FROM MyEntity WHERE copywriteKey = :fallbackKey)) AS fallbackContent""")
  /**
   * COALESCE yields the key's content, or the fallback key's when the first row is missing or its
   * content is NULL; null when both are.
   */
  public override fun queryKeyOrFallbackKey(key: String, fallbackKey: String): String?

  @Query(value = "SELECT count(*) FROM MyEntity")
  public override fun count(): Long
}
