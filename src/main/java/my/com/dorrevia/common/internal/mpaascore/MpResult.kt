/*
 * Gives statusCode an empty-string default over the OpMpResult base.
 */
package my.com.dorrevia.common.internal.mpaascore

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

open class MpResult : OpMpResult() {
    override var statusCode: String = ""
}
