/*
 * Declares three RPC operations: a query for service providers and products, a query for the
 * insurance the user has purchased, and a fetch of wallet-safe policy details. Each method takes
 * its own request class and returns its matching result class.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface WalletSafeBannerTask : RpcTask {

    @OperationType(value = "ap.tngdwallet.biz.bill.service.provider.and.product.query")
    @SignCheck
    fun serviceProvider(request: ServiceProviderRequest): ServiceProviderResult

    @OperationType(value = "ap.tngdwallet.biz.bill.insurance.purchased.query")
    @SignCheck
    fun walletSafeQuery(request: WalletSafeQueryRequest): WalletSafeQueryResult

    /**
     * Unlike the other two methods, this one carries no SignCheck annotation.
     */
    @OperationType(value = "ap.tngdwallet.biz.bill.insurance.walletsafe.details.query")
    fun queryUserWalletSafePolicy(request: UserWalletSafePolicyRequest): UserWalletSafePolicyResult

}
