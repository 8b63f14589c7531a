/*
 * Declares one RPC mapped by annotation to its operation type and marked with SignCheck. It takes
 * an MpLoginRequest and returns a GetLinkedCardsQtyResult from the transportation card package.
 */
package my.com.dorrevia.home.task

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult

interface LinkCardTask:RpcTask {

    @OperationType("com.abl.wallet.tngcard.getLinkedCardsQty")
    @SignCheck
    fun getLinkedCardsQty(request: MpLoginRequest): GetLinkedCardsQtyResult
}
