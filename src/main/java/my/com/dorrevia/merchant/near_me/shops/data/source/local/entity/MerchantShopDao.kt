/*
 * Room DAO for the shop tables. It offers one read that returns shops with their related rows and
 * single-row inserts that return the new row id, which callers use as a child's foreign key. It
 * also offers batch inserts for tags and operating times and a delete on the shop table.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.local.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessHourEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessTagEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopDetailEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopOperatingTimeEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopWithShopDetail

@Dao
interface MerchantShopDao {

    @Transaction
    @Query("SELECT * FROM merchant_shop")
    suspend fun getAll(): List<ShopWithShopDetail>

    @Insert
    suspend fun insertShop(shop: ShopEntity): Long

    @Insert
    suspend fun insertShopDetail(shop: ShopDetailEntity): Long

    @Insert
    suspend fun insertBusinessHour(businessHour: ShopBusinessHourEntity): Long

    @Insert
    suspend fun insertBusinessTags(tags: List<ShopBusinessTagEntity>)

    @Insert
    suspend fun insertOperatingTimes(operatingTime: List<ShopOperatingTimeEntity>)

    @Query("DELETE FROM merchant_shop")
    suspend fun deleteAll()
}
