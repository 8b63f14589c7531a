/*
 * Outcome of a behavior report: result status details plus a trace id.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

@Keep
class BehaviorReportResult {

    var resultInfo: ResultInfo? = null

    var traceId: String? = null

}
