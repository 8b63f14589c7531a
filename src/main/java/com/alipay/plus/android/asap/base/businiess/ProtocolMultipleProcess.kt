/*
 * Contract for turning several space contents into one widget model; implementations may throw
 * UnsupportedEncodingException while encoding.
 */
package com.alipay.plus.android.asap.base.businiess

import com.alipay.plus.android.asap.base.businiess.model.SpaceContent
import com.alipay.plus.android.asap.base.widget.WidgetDataModel
import java.io.UnsupportedEncodingException

interface ProtocolMultipleProcess {
    @Throws(UnsupportedEncodingException::class)
    fun process(spaceContents: List<SpaceContent>): WidgetDataModel
}
