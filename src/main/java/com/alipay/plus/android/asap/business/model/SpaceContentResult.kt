/*
 * Holds one space's pulled content: its items, paging offset and more-items flag, tracking data,
 * and string attribute maps, with every field nullable.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep
import com.alipay.plus.android.asap.base.businiess.model.PullOffsetInfo

@Keep
class SpaceContentResult {
    var spaceCode: String? = null

    var contentItems: List<ContentItem>? = null

    /**
     * Nullable, so callers must treat null apart from false.
     */
    var hasMore: Boolean? = null

    var spm: SPMVO? = null

    var pullOffsetInfo: PullOffsetInfo? = null

    var spaceProperties: Map<String, String>? = null

    var recallSuccess: Boolean? = null

    var extAttrs: Map<String, String>? = null
}
