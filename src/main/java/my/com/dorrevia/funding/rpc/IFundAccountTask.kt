package my.com.dorrevia.funding.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

/**
 * Fund account status query.
 */
public interface IFundAccountTask : RpcTask {
    /**
     * Check the status of various type of accounts.
     *
     * @param request a request of querying account status.
     * @return [AccountStatusResult]
     */
    @OperationType("ap.tngdwallet.finprod.query.account.statuses")
    @SignCheck
    fun getAccountStatus(request: AccountStatusRequest): AccountStatusResult
}
