/*
 * Records one user action on a space, with all fields nullable and mutable.
 */
package com.alipay.plus.android.asap.base.businiess.model

import androidx.annotation.Keep

@Keep
class BehaviorVO {
    var spaceCode: String? = null
    var contentScm: Map<String?, Any?>? = null
    var actionType: String? = null
    var actionTime: Long? = null
}
