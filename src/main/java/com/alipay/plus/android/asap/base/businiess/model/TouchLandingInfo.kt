/*
 * Carries only a nullable delivery task id, and is shared by ContentItem and SpacePullInfo.
 */
package com.alipay.plus.android.asap.base.businiess.model

import androidx.annotation.Keep

@Keep
class TouchLandingInfo {
    var touchDeliveryTaskId: String? = null
}
