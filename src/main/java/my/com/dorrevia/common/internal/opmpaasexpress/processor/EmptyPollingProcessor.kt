/*
 * A no-op polling strategy that never asks to poll again and reports a count of 0 and an interval
 * of -1 for any result.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

object EmptyPollingProcessor : PollingProcessor<OpMpResult> {

    override fun continuePolling(result: OpMpResult): Boolean {
        return false
    }

    override fun count(result: OpMpResult): Int {
        return 0
    }

    override fun interval(result: OpMpResult): Long {
        return -1
    }
}
