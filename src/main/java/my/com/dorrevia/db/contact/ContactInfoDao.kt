/*
 * Room queries over ContactInfo: lists filtered on the string flag tngUserOrNot (optionally with
 * countryCode) and sorted by locationName, lookups by mobile number, bulk REPLACE insert, update,
 * count and delete-all.
 */
package my.com.dorrevia.db.contact

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ContactInfoDao {

    @Query("SELECT * FROM ContactInfo WHERE tngUserOrNot = (:isTng) ORDER BY locationName ASC")
    fun queryIsTngUserList(isTng: String): List<ContactInfo>?

    @Query("SELECT * FROM ContactInfo WHERE tngUserOrNot = (:isTng) AND countryCode = (:code) ORDER BY locationName ASC")
    fun queryIsTngUserListForCountryCode(isTng: String, code: String): List<ContactInfo>?

    @Query("SELECT * FROM ContactInfo WHERE mobileNumber in (:phone) Limit 1")
    fun queryContactInfoByPhone(vararg phone: String): ContactInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLocationAll(vararg contactInfos: ContactInfo)

    /**
     * Removes every contact row, while rows in RecentContactInfo stay.
     */
    @Query("DELETE FROM ContactInfo")
    fun deleteLocationAll()

    @Query("SELECT count (*) FROM ContactInfo")
    fun queryCount(): Long

    /**
     * Unlike the vararg overload, which takes the first row whose number is any of the given
     * values, this one needs both number and country code to match; with no match the result is
     * null.
     */
    @Query("SELECT * FROM ContactInfo WHERE mobileNumber = (:phone) AND countryCode = (:code) Limit 1")
    fun queryContactInfoByPhone(phone: String, code: String): ContactInfo?

    @Query("SELECT * FROM ContactInfo WHERE tngUserOrNot = (:isTng) OR countryCode = (:code) ORDER BY locationName ASC")
    fun queryNotTngUserListForCountryCode(isTng: String, code: String): List<ContactInfo>?

    /**
     * 可选更新
     *
     * @param contactInfos   需要更新的对象
     */
    @Update(entity = ContactInfo::class)
    fun updateContactInfo(vararg contactInfos: ContactInfo)

}
