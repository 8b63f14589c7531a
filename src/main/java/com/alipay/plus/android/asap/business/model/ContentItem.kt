/*
 * Describes one content entry as three nullable string maps (extended info, item attributes, scm)
 * plus optional landing info.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

import com.alipay.plus.android.asap.base.businiess.model.TouchLandingInfo

@Keep
class ContentItem {

    var extendInfo: Map<String, String>? = null

    var itemAttrs: Map<String, String>? = null

    var scm: Map<String, String>? = null

    var touchLandingInfo: TouchLandingInfo? = null

}
