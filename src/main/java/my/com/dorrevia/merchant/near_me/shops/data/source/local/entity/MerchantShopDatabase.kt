/*
 * Declares the Room database that holds the five shop tables, from shops down to operating times,
 * and exposes the DAO through which they are read and written.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.local.entity

import androidx.room.Database
import androidx.room.RoomDatabase
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessHourEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessTagEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopDetailEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopEntity
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopOperatingTimeEntity

/**
 * With exportSchema set to false, Room writes no schema file, and at version 1 no migrations are
 * declared.
 */
@Database(
    entities = [
        ShopEntity::class,
        ShopDetailEntity::class,
        ShopBusinessHourEntity::class,
        ShopBusinessTagEntity::class,
        ShopOperatingTimeEntity::class
    ],
    exportSchema = false,
    version = 1
)
abstract class MerchantShopDatabase : RoomDatabase() {
    abstract fun shopDao(): MerchantShopDao
}

private val MERCHANT_SHOP_DB_NAME = "merchant_shop.db"
