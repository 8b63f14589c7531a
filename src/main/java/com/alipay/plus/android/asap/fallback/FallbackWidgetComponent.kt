/*
 * Fails both ASAPWidgetComponentProtocol render paths without drawing anything. renderDialog and
 * renderWidget each log a debug line tagged ASAP_SDK through the optional logger extension. They
 * then call onFailure on the WidgetRenderCallback with COMPONENT_INIT_ERROR's code and message,
 * skipping that step when the callback is null. No state is kept, so the two calls may be made in
 * any order.
 */
package com.alipay.plus.android.asap.fallback

import android.content.Context
import android.view.ViewGroup

import com.alipay.plus.android.asap.base.ASAPWidgetComponentProtocol
import com.alipay.plus.android.asap.base.common.ComponentError
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.widget.WidgetActionDelegate
import com.alipay.plus.android.asap.base.widget.WidgetDataModel
import com.alipay.plus.android.asap.base.widget.WidgetRenderCallback

/** Stand-in that logs and fails every render with COMPONENT_INIT_ERROR. */
class FallbackWidgetComponent : ASAPWidgetComponentProtocol {
    /**
     * No dialog is built from the context or model, so the caller sees only the failure callback.
     */
    override fun renderDialog(context: Context, model: WidgetDataModel, actionDelegate: WidgetActionDelegate, callback: WidgetRenderCallback?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        callback ?: return
        callback.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }

    /**
     * The container view and model are left untouched, so nothing is added to the layout.
     */
    override fun renderWidget(containerView: ViewGroup, model: WidgetDataModel, actionDelegate: WidgetActionDelegate, callback: WidgetRenderCallback?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        callback ?: return
        callback.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }
}
