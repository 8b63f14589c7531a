/*
 * Declares the RPC calls for card security controls. Two queries return
 * VisaCardSecuritySettingsResult: one keyed by user id alone, one by user and card. The update
 * sends a changed control list and gets back a plain RpcResult. Every method carries @SignCheck
 * and its own operation type string.
 */
package my.com.dorrevia.funding.visa.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface VisaCardSecuritySettingsTask: RpcTask {

    @SignCheck
    @OperationType("ap.tngdwallet.finprod.card.security.control.query")
    fun getCardSecuritySettingsRequest(request: VisaCardSecuritySettingsRequest): VisaCardSecuritySettingsResult

    @SignCheck
    @OperationType("ap.tngdwallet.finprod.card.security.control.query.all")
    fun getEnhanceCardSecuritySettingsRequest(request: VisaCardSecuritySettingsEnhanceRequest): VisaCardSecuritySettingsResult

    @SignCheck
    @OperationType("ap.tngdwallet.finprod.card.security.control.update")
    fun updateCardSecuritySettingsRequest(request: VisaCardUpdateSecuritySettingsRequest): RpcResult
}
