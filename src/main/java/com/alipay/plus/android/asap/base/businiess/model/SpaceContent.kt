/*
 * Holds the content returned for one space code: its items, SPM data, properties, offset and
 * more-flag.
 */
package com.alipay.plus.android.asap.base.businiess.model

import androidx.annotation.Keep

@Keep
class SpaceContent {
    var spaceCode: String? = null
    var contentItems: List<ContentItem>? = null

    var spm:SPM? =null
    var spaceProperties: Map<String, String>? = null
    var overallOffset: Int? = null
    var hasMore: Boolean? = null
    /**
     * This is a nullable Boolean, so null means neither success nor failure and callers must
     * decide how to treat it.
     */
    var isSuccess: Boolean? = null
    var extendedAttributes: Map<String, String>? = null
}
