/*
 * Reply to a PayDirect change, reporting whether PayDirect ended enabled.
 */
package my.com.dorrevia.transportation.paydirect.data.source

import my.com.dorrevia.common.internal.mpaascore.MpResult

class PayDirectManageResult : MpResult() {
    var payDirectEnabled = false
}
