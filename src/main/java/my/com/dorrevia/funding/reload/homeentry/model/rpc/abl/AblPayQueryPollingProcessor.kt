/*
 * count gives a fixed 10 and interval a fixed 1000 ms, whatever the response holds.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.abl

import my.com.dorrevia.common.internal.opmpaasexpress.processor.PollingProcessor

class AblPayQueryPollingProcessor : PollingProcessor<AblPayQueryResponse> {
    override fun count(result: AblPayQueryResponse) = 10

    /**
     * Polling goes on only while the status is ACCEPTED; a null reloadInfo or reloadStatus makes
     * this false.
     */
    override fun continuePolling(result: AblPayQueryResponse) =
        result.reloadInfo?.reloadStatus == "ACCEPTED"

    override fun interval(result: AblPayQueryResponse) = 1000L
}
