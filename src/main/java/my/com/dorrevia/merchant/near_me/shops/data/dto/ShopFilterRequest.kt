/*
 * Network request whose requestId is a random UUID generated once per instance.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import com.torlador.networksdk.common.model.rest.NetworkRestRequest
import java.util.UUID

class ShopFilterRequest : NetworkRestRequest() {
    val requestId: String = UUID.randomUUID().toString()
}
