/*
 * Describes one content entry. Every field is nullable, so readers must handle missing maps and
 * landing info.
 */
package com.alipay.plus.android.asap.base.businiess.model

import androidx.annotation.Keep

@Keep
class ContentItem {
    var scm: Map<String, String>? = null
    var attributes: Map<String, String>? = null
    var touchLandingInfo: TouchLandingInfo? = null
    var extendInfo: Map<String, String>? = null
}
