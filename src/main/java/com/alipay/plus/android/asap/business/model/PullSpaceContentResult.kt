/*
 * Result of pulling space contents: status details, one result per space, and a trace id.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

@Keep
class PullSpaceContentResult {

    var resultInfo: ResultInfo? = null

    var spaceContents: List<SpaceContentResult>? = null

    var traceId: String? = null

}
