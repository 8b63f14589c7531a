package com.alipay.plus.android.asap.base

import com.alipay.plus.android.asap.base.common.callback.LogCallBack
import com.alipay.plus.android.asap.base.logger.LogContentItem

/**
 * The ASAP logging component: page, click, exposure and error events under a name (an spm id),
 * each answered through the optional callback.
 */
interface ComponentLoggable {
    fun pageStart(name: String, page: Any, back: LogCallBack? = null)

    fun pageEnd(name: String, page: Any, item: LogContentItem? = null, back: LogCallBack? = null)

    fun click(name: String, item: LogContentItem?, value: String? = null, back: LogCallBack? = null)

    fun exposure(name: String, item: LogContentItem?, value: String? = null, back: LogCallBack? = null)

    fun error(name: String, item: LogContentItem?, value: String? = null, back: LogCallBack? = null)
}
