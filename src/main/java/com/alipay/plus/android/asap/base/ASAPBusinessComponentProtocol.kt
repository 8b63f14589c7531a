/*
 * Declares the contract only, so every result reaches the caller through the callbacks passed in.
 * Pull and render each come as a single-input form and a list form, and the list render also takes
 * a ProtocolMultipleProcess.
 */
package com.alipay.plus.android.asap.base

import android.view.ViewGroup
import com.alipay.plus.android.asap.base.businiess.BusinessActionType
import com.alipay.plus.android.asap.base.businiess.BusinessCallBack
import com.alipay.plus.android.asap.base.businiess.BusinessListCallBack
import com.alipay.plus.android.asap.base.businiess.ProtocolMultipleProcess
import com.alipay.plus.android.asap.base.businiess.model.ContentItem
import com.alipay.plus.android.asap.base.businiess.model.SPM
import com.alipay.plus.android.asap.base.businiess.model.SpacePullInfo
import com.alipay.plus.android.asap.base.widget.WidgetActionDelegate
import com.alipay.plus.android.asap.base.widget.WidgetRenderCallback

/**
 * The ASAP business component: pulls space contents, renders them as widgets and reports the
 * user's behaviour on a content item.
 */
interface ASAPBusinessComponentProtocol {
    /**
     * The callback type is nullable, so a caller may pass null here and in each other method that
     * takes one.
     */
    fun pullSpaceContent(input: SpacePullInfo, back: BusinessCallBack?)

    fun pullSpaceContents(inputs: List<SpacePullInfo>, back: BusinessListCallBack?)

    fun renderWidget(input: SpacePullInfo, containerView: ViewGroup, actionDelegate: WidgetActionDelegate, callback: WidgetRenderCallback?)

    /**
     * Unlike the single render, this form takes a ProtocolMultipleProcess alongside the inputs.
     */
    fun renderWidget(inputs: List<SpacePullInfo>, process: ProtocolMultipleProcess, containerView: ViewGroup, actionDelegate: WidgetActionDelegate, callback: WidgetRenderCallback?)

    /**
     * The spm and value may be null, while the content item may not.
     */
    fun reportBehaviorLog(actionType: BusinessActionType, spm: SPM?, contentItem: ContentItem, value: Int?)
}
