/*
 * Extends VIResult with one extra result code constant, SILENT_FAIL.
 */
package my.com.dorrevia.common.aliservice.verifier

import com.alipay.mobile.verifyidentity.framework.engine.VIResult

class ExtendedVIResult(result: Int) : VIResult(result) {
    companion object {
        const val SILENT_FAIL = 4000
    }
}
