/*
 * Room data access for the SearchBean table. getSearchByLike compares search_key to key with a
 * case-insensitive LIKE, so callers add any % wildcards themselves, and it returns each distinct
 * name, name_tag and multilingualism_id triple once.
 */
package my.com.dorrevia.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchDao {
    @Query("SELECT * FROM SearchBean")
    fun getAll(): List<SearchBean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg searchBeans: SearchBean)

    /**
     * @return total count
     */
    @Query("SELECT count(*) FROM SearchBean")
    fun getCount(): Long

    /**
     *
     * 查询不重复的service
     */
    @Query("SELECT DISTINCT name,name_tag,multilingualism_id FROM SearchBean WHERE search_key LIKE :key COLLATE NOCASE")
    fun getSearchByLike(key: String): List<SearchSuggestion>

    @Query("DELETE FROM SearchBean")
    fun deleteAll()
}
