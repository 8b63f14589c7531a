/*
 * Contract for building a widget model from a single space content; implementations may throw
 * UnsupportedEncodingException while encoding.
 */
package com.alipay.plus.android.asap.base.businiess

import com.alipay.plus.android.asap.base.businiess.model.SpaceContent
import com.alipay.plus.android.asap.base.widget.WidgetDataModel
import java.io.UnsupportedEncodingException

interface ProtocolSingleProcess {
    @Throws(UnsupportedEncodingException::class)
    fun process(spaceContents: SpaceContent): WidgetDataModel
}
