/*
 * RPC interface with one call that sends a CountryListRequest and gets back a CountryListResult
 * under its annotated operation type.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface CountryListTask: RpcTask {
    @OperationType(value = "ap.mobileprod.kyc.nationality.white.query")
    @SignCheck
    fun getList(request: CountryListRequest) : CountryListResult
}
