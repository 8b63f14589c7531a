/*
 * Holds a nullable pull size and overall offset, and is carried inside SpacePullInfo.
 */
package com.alipay.plus.android.asap.base.businiess.model

import androidx.annotation.Keep

@Keep
class PullOffsetInfo {
    var pullSize: Int? = null
    var overallOffset: Int? = null
}
