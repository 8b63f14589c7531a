package com.alipay.plus.android.asap.base

import android.content.Context
import android.view.ViewGroup
import com.alipay.plus.android.asap.base.widget.WidgetActionDelegate
import com.alipay.plus.android.asap.base.widget.WidgetDataModel
import com.alipay.plus.android.asap.base.widget.WidgetRenderCallback

/** The ASAP widget component: renders a widget model as a dialog or into a container view. */
interface ASAPWidgetComponentProtocol {
    fun renderDialog(context: Context, model: WidgetDataModel, actionDelegate: WidgetActionDelegate, callback: WidgetRenderCallback?)

    fun renderWidget(containerView: ViewGroup, model: WidgetDataModel, actionDelegate: WidgetActionDelegate, callback: WidgetRenderCallback?)
}
