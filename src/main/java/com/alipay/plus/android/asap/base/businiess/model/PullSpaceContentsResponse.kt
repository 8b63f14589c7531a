/*
 * Wraps pulled SpaceContent results in a nullable list that callers can modify.
 */
package com.alipay.plus.android.asap.base.businiess.model

import androidx.annotation.Keep

@Keep
class PullSpaceContentsResponse {
    var spaceContents: MutableList<SpaceContent>? = null
}
