/*
 * Contract for storing, reading back and clearing the shops kept on the device.
 */
package my.com.dorrevia.merchant.near_me.shops.data.source.local

import my.com.dorrevia.merchant.api.near_me.data.shop.Shop

interface IShopLocalDataSource {
    suspend fun getShops(): List<Shop>

    suspend fun insertShops(shops: List<Shop>)

    suspend fun deleteAll()
}
