/*
 * Holds the merchant share-detail result of an RPC call and merges its separate address parts into
 * one formatted address when the object is built.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity.buildFormattedAddress

class MmpShareDetailResponse(
  val merchantName: String? = null,
  val address: String? = null,
  addressLine1: String? = null,
  addressLine2: String? = null,
  postalCode: String? = null,
  city: String? = null,
  state: String? = null,
  val claimLimit: String? = null,
  val minSpend: MoneyView? = null
) : RpcResult(){

  private val fullAddress = buildFormattedAddress(
    listOf(
      addressLine1,
      addressLine2,
      postalCode,
      city,
      state
    )
  )

  // Falls back to the plain address when no address parts are available
  val fullFormattedAddress =
    if (fullAddress.isNotBlank()) fullAddress else address
}
