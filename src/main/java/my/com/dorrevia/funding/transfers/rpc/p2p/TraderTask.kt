/*
 * Declares the trader RPC operations as a TraderTask interface, which the proxies and packers in
 * this package are typed against. Each method takes one request type and returns its result, with
 * the remote operation named in @OperationType. Every method also carries @SignCheck. The
 * operation names are private constants at the end of the file.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

internal interface TraderTask : RpcTask {

    @OperationType(CREATE_BIZ_TYPE_ORDER)
    @SignCheck
    fun createBizTypeOrder(request: CreateBizTypeOrderRequest): CreateBizTypeOrderResult

    /**
     * This operation submits a BizInfoRequest and returns a bare RpcResult, as optinPosm does.
     */
    @OperationType(INFO_BIZ_TRADER)
    @SignCheck
    fun optinBizInfo(request: BizInfoRequest): RpcResult

    @OperationType(OPT_IN_BIZ_TRADER)
    @SignCheck
    fun optinPosm(request: OptInPosmRequest): RpcResult

    @OperationType(QUERY_BIZ_TYPE_BILL)
    @SignCheck
    fun queryBizTypeBill(request: QueryBizTypeBillRequest): QueryBizTypeBillResult

    @OperationType(MERCHANT_QUERY)
    @SignCheck
    fun queryMerchant(request: QueryMerchantRequest): QueryMerchantResult

    @OperationType(QUERY_USER_ADDRESS)
    @SignCheck
    fun queryUserAddress(request: UserAddressRequest): UserAddressResult

}

/**
 * These constants are private to this file, so only the annotations above refer to them.
 */
private const val CREATE_BIZ_TYPE_ORDER = "ap.tngdwallet.biz.bill.order.create.v2"

private const val INFO_BIZ_TRADER = "ap.bizprod.trader.optin.bizInfo.submit"

private const val OPT_IN_BIZ_TRADER = "ap.bizprod.trader.optin.posm.submit"

private const val QUERY_BIZ_TYPE_BILL = "ap.tngdwallet.biz.bill.product.biztype.query"

private const val MERCHANT_QUERY = "com.torlador.txn.merchant.metadata.query"

private const val QUERY_USER_ADDRESS = "ap.tngdwallet.biz.merchant.member.address.query"
