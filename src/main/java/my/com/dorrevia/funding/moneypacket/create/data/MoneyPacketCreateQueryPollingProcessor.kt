/*
 * Tells the RPC polling loop to keep querying a money-packet create result while its activity
 * status is still INIT. The retry count and interval are fixed when the processor is built and
 * returned for every result.
 */
package my.com.dorrevia.funding.moneypacket.create.data

import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcResult
import my.com.dorrevia.funding.moneypacket.create.ui.ActivityStatus

/**
 * MoneyPacketQueryCreateResult轮询处理
 */
class MoneyPacketCreateQueryPollingProcessor(
    private val retryCount: Int,
    private val interval: Long
) : PollingProcessor<CreateResultRpcResult> {
    /**
     * Any status other than the string form of INIT, including null, stops polling.
     */
    override fun continuePolling(result: CreateResultRpcResult): Boolean {
        return result.activityStatus == ActivityStatus.INIT.toString()

    }


    override fun count(result: CreateResultRpcResult): Int {
        return retryCount
    }

    override fun interval(result: CreateResultRpcResult): Long {
        return interval
    }
}
