/*
 * Extends CdpDataInfo with an SPM, a content id and a ContentItem, each null until assigned.
 */
package my.com.dorrevia.home.bean

import com.alipay.plus.android.asap.base.businiess.model.ContentItem
import com.alipay.plus.android.asap.base.businiess.model.SPM

class AsapCdpDataInfo: CdpDataInfo() {
    var spm: SPM? = null
    var contentId: String? = null
    var contentItem: ContentItem? = null
}
