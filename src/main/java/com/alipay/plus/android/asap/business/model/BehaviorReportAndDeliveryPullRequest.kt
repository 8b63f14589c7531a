/*
 * Pairs a behavior report with a space-content pull in one request; either part may stay null.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

@Keep
class BehaviorReportAndDeliveryPullRequest {

    var behaviorReportRequest: BehaviorReportRequest? = null

    var pullSpaceContentsRequest: PullSpaceContentsRequest? = null

}
