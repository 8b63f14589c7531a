/*
 * Implements every ASAPBusinessComponentProtocol operation by doing no work. Each method first
 * writes a debug line tagged ASAP_SDK through the logger extension, if AsapExtensionManager
 * returns one. Then, where the method takes a callback, it reports failure with the code and
 * message of ComponentError.COMPONENT_INIT_ERROR. No state is kept and the inputs are never read,
 * so calls may come in any order, and each one finishes before it returns.
 */
package com.alipay.plus.android.asap.fallback

import android.view.ViewGroup

import com.alipay.plus.android.asap.base.ASAPBusinessComponentProtocol
import com.alipay.plus.android.asap.base.businiess.BusinessActionType
import com.alipay.plus.android.asap.base.businiess.BusinessCallBack
import com.alipay.plus.android.asap.base.businiess.BusinessListCallBack
import com.alipay.plus.android.asap.base.businiess.ProtocolMultipleProcess
import com.alipay.plus.android.asap.base.businiess.model.ContentItem
import com.alipay.plus.android.asap.base.businiess.model.SPM
import com.alipay.plus.android.asap.base.businiess.model.SpacePullInfo
import com.alipay.plus.android.asap.base.common.ComponentError
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.widget.WidgetActionDelegate
import com.alipay.plus.android.asap.base.widget.WidgetRenderCallback

/** Stand-in that logs and fails every request with COMPONENT_INIT_ERROR. */
class FallbackBusinessComponent : ASAPBusinessComponentProtocol {
    /**
     * The failure reaches the callback inside this call, before it returns, and the input is
     * ignored.
     */
    override fun pullSpaceContent(input: SpacePullInfo, back: BusinessCallBack?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        // A null callback ends the call after logging, so a caller that passes none gets no result
        // signal at all.
        back ?: return
        back.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }

    /**
     * Fails the whole batch with a single onFailure call, whatever the list holds, including an
     * empty list.
     */
    override fun pullSpaceContents(inputs: List<SpacePullInfo>, back: BusinessListCallBack?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        back ?: return
        back.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }

    override fun renderWidget(input: SpacePullInfo, containerView: ViewGroup, actionDelegate: WidgetActionDelegate, callback: WidgetRenderCallback?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        callback ?: return
        callback.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }

    /**
     * This method has no callback, so the debug line is its only effect; the action, SPM, item and
     * value are dropped.
     */
    override fun reportBehaviorLog(actionType: BusinessActionType, spm: SPM?, contentItem: ContentItem, value: Int?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
    }

    /**
     * The container view is never touched, so whatever it already holds stays as it was.
     */
    override fun renderWidget(inputs: List<SpacePullInfo>, process: ProtocolMultipleProcess, containerView: ViewGroup, actionDelegate: WidgetActionDelegate, callback: WidgetRenderCallback?) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("ASAP_SDK", "Uninitialized or missing dependency libraries")
        callback ?: return
        callback.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
    }

}
