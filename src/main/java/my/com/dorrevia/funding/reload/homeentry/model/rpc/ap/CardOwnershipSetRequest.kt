/*
 * Request that tells the server whether a card belongs to the user. MyCardRequest fixes isMyCard
 * to true. NotMyCardRequest fixes it to false and carries the holder's name, birth date, address
 * and country code.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.ap

import kotlin.jvm.JvmField
import my.com.dorrevia.common.internal.rpccore.RpcRequest

sealed class CardOwnershipSetRequest(
    val channelIndex: String,
    @JvmField val isMyCard: Boolean,
) : RpcRequest() {

    class MyCardRequest(channelIndex: String) : CardOwnershipSetRequest(channelIndex, true)

    class NotMyCardRequest(channelIndex: String,
                           val name: String,
                           val dob: String,
                           val address1: String,
                           val address2: String,
                           val city: String,
                           val countryCode: String) : CardOwnershipSetRequest(channelIndex, false)
}
