/*
 * Stores shops in the local database as a tree of rows and reads them back as Shop objects. Each
 * insert returns a row id that becomes the foreign key of the level below it: the shop, then its
 * detail, then the detail's tags and business hours, then each hour's operating times. Exceptions
 * are caught in this class and are not passed on to callers.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.local

import android.util.Log
import my.com.dorrevia.merchant.api.near_me.data.entities.ShopBusinessTagEntity
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.common.data.MerchantDbManager

private const val TAG = "ShopLocalRepository"

class ShopLocalDataSourceImpl : IShopLocalDataSource {

    private val shopDao = MerchantDbManager.merchantShopDb

    // Runs the action and logs any exception it throws without rethrowing it.
    private inline fun dbAction(msg: String, action: () -> Unit) {
        try {
            action.invoke()
        } catch (e: Exception) {
            Log.e(TAG, msg, e)
        }
    }

    /**
     * Each business hour is inserted on its own so that its generated id can key that hour's
     * operating times. For example, two hours with three times each give two hour inserts and two
     * batches of three.
     */
    private suspend fun insertBusinessHours(shopDetail: ShopDetail, shopDetailId: Long) {
        shopDetail.businessHours.forEach {
            it.toShopBusinessHourEntity(shopDetailId)
                .also { businessHourEntity ->
                    val businessHourId =
                        shopDao.insertBusinessHour(businessHour = businessHourEntity)
                    insertOperatingTimes(it, businessHourId)
                }
        }
    }

    private suspend fun insertBusinessTags(shopDetail: ShopDetail, shopDetailId: Long) {
        shopDao.insertBusinessTags(
            tags =
            shopDetail.businessTags.toBusinessTagEntities(ownerId = shopDetailId)
        )
    }

    private suspend fun insertOperatingTimes(
        shopBusinessHour: ShopBusinessHour,
        businessHourId: Long
    ) {
        shopBusinessHour
            .operatingTime
            .map { shopOperatingTime -> shopOperatingTime.toShopOperatingTimeEntity(businessHourId) }
            .let { shopOperatingTimes ->
                shopDao.insertOperatingTimes(operatingTime = shopOperatingTimes)
            }
    }

    private suspend fun insertShopDetail(shopId: Long, shopDetail: ShopDetail) {
        shopDetail.toShopDetailEntity(shopId).let { shopDetailEntity ->
            val shopDetailId = shopDao.insertShopDetail(shop = shopDetailEntity)
            insertBusinessTags(shopDetail, shopDetailId)
            insertBusinessHours(shopDetail, shopDetailId)
        }

    }

    private fun List<String>.toBusinessTagEntities(ownerId: Long) = map { tag ->
        ShopBusinessTagEntity(name = tag, shopDetailIdForeignKey = ownerId)
    }

    /**
     * dbAction is inline, so the suspending DAO call can run inside its lambda.
     */
    override suspend fun deleteAll() = dbAction("DeleteAll") { shopDao.deleteAll() }

    /**
     * Any exception while reading or mapping yields an empty list, so callers cannot tell a
     * failure from an empty table.
     */
    override suspend fun getShops(): List<Shop> = try {
        val shops = shopDao.getAll()
        shops.map { shop -> shop.toShop() }
    } catch (e: Exception) {
        e.toString()
        emptyList()
    }

    override suspend fun insertShops(shops: List<Shop>) {
        try {
            shops.forEach { shop ->
                val shopId = shopDao.insertShop(shop = shop.toShopEntity())
                shop.shopDetails?.let {
                    insertShopDetail(shopId, shopDetail = it)
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

}
