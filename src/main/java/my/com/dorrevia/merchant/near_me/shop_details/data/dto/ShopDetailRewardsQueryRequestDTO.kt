/*
 * RPC request for the shop-detail rewards query whose only added field is a random UUID string
 * made per instance.
 */
package my.com.dorrevia.merchant.near_me.shop_details.data.dto

import java.util.UUID

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class ShopDetailRewardsQueryRequestDTO : RpcRequest() {
    var requestId: String = UUID.randomUUID().toString()
}
