/*
 * One spm entry: the event types it applies to, plus key, value, name and type strings.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

@Keep
class SPMItem {
    var eventType: List<String>? = null
    var spmKey: String? = null
    var spmValue: String? = null
    var spmName: String? = null
    var spmType: String? = null
}
