/*
 * RPC interface for the card dashboard: a details lookup by user, a card number query, a status
 * update and a security settings query, each marked @SignCheck. The details call gets its
 * operation type from the VISA_CARD_DETAIL constant rather than from a literal.
 */
package my.com.dorrevia.funding.visa.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.visa.VisaCardDetailsResult

interface VisaCardDashboardTask : RpcTask {

    /**
     * get card details info by userId
     */
    @SignCheck
    @OperationType(VISA_CARD_DETAIL)
    fun getCardDetailsRequest(request: VisaCardDetailsRequest): VisaCardDetailsResult


    /**
     * The request extends AbsVerifiedRequest, so it carries the card id and verify id set through
     * setParams, and the result holds the card number, expiry date and CVV.
     */
    @SignCheck
    @OperationType("ap.tngdwallet.finprod.card.detail.query")
    fun queryCardNumberRequest(request: VisaCardNumberQueryRequest): VisaCardNumberQueryResult

    @SignCheck
    @OperationType("ap.tngdwallet.finprod.card.status.update")
    fun updateCardStatusRequest(request: VisaCardStatusUpdateRequest): VisaCardStatusUpdateResult

    @SignCheck
    @OperationType("ap.tngdwallet.finprod.card.security.query")
    fun queryVisaClickToPayStatus(request: VisaCardClickToPayQueryRequest): VisaCardSecuritySettingsResult



}
