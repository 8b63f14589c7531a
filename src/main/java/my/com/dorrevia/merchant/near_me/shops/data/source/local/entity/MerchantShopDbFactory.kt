/*
 * Gives the base factory the database class, the file name merchant_shop.db and the builder
 * options used to build the shop database.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.local.entity

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.RoomDatabase
import my.com.dorrevia.db.AbsDbFactory

@StabilityInferred(parameters = 0)
class MerchantShopDbFactory : AbsDbFactory<MerchantShopDatabase>() {
  override fun getDbClass(): Class<MerchantShopDatabase> = MerchantShopDatabase::class.java

  override fun getDbName(): String = "merchant_shop.db"

  /**
   * A version mismatch wipes and rebuilds the tables instead of migrating, and queries may run on
   * the main thread.
   */
  override fun configDb(
    build: RoomDatabase.Builder<MerchantShopDatabase>,
  ): RoomDatabase.Builder<MerchantShopDatabase> =
    build.fallbackToDestructiveMigration().allowMainThreadQueries()
}
