/*
 * Combines a behavior-report result and a space-content pull result with an overall status and
 * trace id.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

@Keep
class BusinessResult {

    var behaviorReportResult: BehaviorReportResult? = null

    var pullSpaceContentsResult: PullSpaceContentResult? = null

    var resultInfo: ResultInfo? = null

    var traceId: String? = null

}
