/*
 * Decides whether to poll the claim query again: polling continues only while the participant
 * status equals INIT. The retry count and interval are fixed by the constructor and ignore the
 * result.
 */
package my.com.dorrevia.funding.moneypacket.receive.data.rpc

import my.com.dorrevia.common.internal.rpccore.PollingProcessor

class MoneyPacketClaimQueryPollingProcessor constructor(
    private val retryCount: Int,
    private val interval: Long
) : PollingProcessor<MoneyPacketClaimQueryResult> {

    override fun continuePolling(result: MoneyPacketClaimQueryResult): Boolean {
        // A null participantInfo or status compares unequal, so polling stops.
        return "INIT" == result.participantInfo?.participantStatus
    }

    override fun count(result: MoneyPacketClaimQueryResult): Int {
        return retryCount
    }

    override fun interval(result: MoneyPacketClaimQueryResult): Long {
        return interval
    }
}
