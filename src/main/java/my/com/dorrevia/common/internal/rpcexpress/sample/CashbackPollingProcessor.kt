/*
 * Decides from a cashback result's apply status whether polling should continue: only FAILED or
 * PROCESSING return true.
 */
package my.com.dorrevia.common.internal.rpcexpress.sample

import my.com.dorrevia.common.internal.rpccore.PollingProcessor

class CashbackPollingProcessor : PollingProcessor<CashbackResult> {

    override fun continuePolling(result: CashbackResult): Boolean {
        return result.applyStatus == "FAILED" || result.applyStatus == "PROCESSING"
    }

}
