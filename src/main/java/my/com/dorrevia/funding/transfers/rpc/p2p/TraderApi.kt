/*
 * Suspending trader calls: address, merchant and bill-type lookups, optinPosm, and order creation
 * from amounts, address, contacts, provider code and product info. Every call returns a nullable
 * result that callers must check.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.rpccore.RpcResult

interface TraderApi {
    suspend fun queryUserAddress(): UserAddressResult?
    suspend fun queryMerchant(): QueryMerchantResult?
    suspend fun queryBizTypeBill(): QueryBizTypeBillResult?
    suspend fun optinPosm(
        userId: String,
        mobileNumber: String,
        bizIndustryId: String,
        bizIndustry: String,
        bizTypeId: String,
        bizType: String
    ): RpcResult?

    suspend fun createBizTypeOrder(
        userId: String, payAmount: TngAmount, shippingAmount: TngAmount, address: Address
        , contacts: ContactInfo, serviceProviderCode: String, productInfo: BillProductInfo
    ): CreateBizTypeOrderResult?
}
