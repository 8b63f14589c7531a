/*
 * Describes a pull request for one space: conditions, landing info, offset and extra info. Map
 * keys and values may be null.
 */
package com.alipay.plus.android.asap.base.businiess.model

import androidx.annotation.Keep

@Keep
class SpacePullInfo {
    var spaceCode: String? = null
    var conditions: Map<String?, String?>? = null
    var touchLandingInfo: TouchLandingInfo? = null
    var pullOffsetInfo: PullOffsetInfo? = null
    var extendInfo: Map<String?, String?>? = null
}
