/*
 * Routes JSAPI calls from an H5 page to native handlers by the call's name and reports each
 * outcome through the given result sender. Most names go to a new extension object, such as
 * DialogExtension or WindowExtension, which answers the sender itself. Toast, loading and phone
 * call are handled here. The toast helper, the loading dialog and its delayed runnable are fields,
 * so showLoading and hideLoading on one instance act on the same dialog and task.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.bridge.H5NGNativeCallContext
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.ClipboardBridgeExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.DialogExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.LocationExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.NetWorkExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.SystemExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.TitleBarExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.VibrateBridgeExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.WindowExtension
import com.alipay.iapminiprogram.griverh5ng.utils.CommonUtils
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGToast
import com.alipay.iapminiprogram.griverh5ng.view.GriverH5NGLoadingDialog
import com.alipay.miniprogram.common.MiniProgramEnv

class JsApiManager {

    /**
     * Dialog built by the loading runnable. It is replaced each time that runnable runs and is
     * dismissed by showLoading and hideLoading.
     */
    var pelnevanH5NGLoadingDialog : GriverH5NGLoadingDialog ?= null
    /**
     * Pending delayed task that creates the loading dialog. It is kept so a later showLoading or
     * hideLoading can remove it from the handler before it runs.
     */
    var loadingRunnable : Runnable ?= null
    /**
     * One toast helper per manager, so hideToast acts on the same instance that showed the toast.
     */
    var pelnevanH5NGToast = GriverH5NGToast()


    //标准JsApi可根据name来分发
    fun dispatch(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        renderView: Render,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        val name = nativeCallContext.name
        when(name) {
            "getSystemInfo" -> sender.success(SystemExtension().getSystemInfoInner(containerHelper, renderView))
            "toast" -> {
                // Missing params fall back to an empty content, a 2000 ms duration and an empty
                // type.
                val content = nativeCallContext.params.getString("content") ?: ""
                val duration = nativeCallContext.params.getInteger("duration") ?: 2000
                val type = nativeCallContext.params.getString("type") ?: ""
                // Without an application context the call returns before the sender is answered.
                val context = MiniProgramEnv.getApplication()?.applicationContext ?: return
                pelnevanH5NGToast.showToast(containerHelper.handler,
                    context, content, duration, type, 0, 0, containerHelper.foreground)

                // Success is sent once, after the toast duration, for example 2000 ms later when no
                // duration is given. When there is no handler it is sent right away instead.
                val handler = containerHelper.handler ?: run {
                    sender.success(null)
                    return
                }
                handler.postDelayed({
                    sender.success(null)
                }, duration.toLong())
            }
            "hideToast" -> {
                pelnevanH5NGToast.hideToast()
                sender.success(null)
            }
            "showLoading" -> {
                // Any earlier pending task is removed and any shown dialog dismissed first, so at
                // most one loading dialog is pending or visible at a time.
                loadingRunnable?.apply {
                    containerHelper.handler?.removeCallbacks(this)
                }
                loadingRunnable = null
                pelnevanH5NGLoadingDialog?.dismiss()
                // Without an activity the call returns before the sender is answered.
                val activity = containerHelper.h5Activity ?: return

                //延迟加载Loding
                loadingRunnable = Runnable {run {
                    // The dialog is built when the runnable runs, not when showLoading is called.
                    // Its text falls back to the loading string resource.
                    pelnevanH5NGLoadingDialog = GriverH5NGLoadingDialog(activity)
                    pelnevanH5NGLoadingDialog?.apply {
                        val text = nativeCallContext.params.getString("text") ?: activity.getString(R.string.pelnevan_h5_ui_loading_text)
                        setMessage(text)
                    }
                    pelnevanH5NGLoadingDialog?.show() ?: return@Runnable
                }}

                loadingRunnable?.apply {
                    // The delay param defaults to 0 ms; a delay of 500 shows the dialog half a
                    // second after the call. Without a handler the runnable is never posted.
                    containerHelper.handler?.postDelayed(this, nativeCallContext.params.getLong("delay") ?: 0L)
                }
                // Success is sent at once, before the delayed dialog appears.
                sender.success(null)
            }
            "hideLoading" -> {
                // Dismisses a visible dialog and also removes a still pending task, so a
                // hideLoading within the delay means no dialog is ever shown.
                pelnevanH5NGLoadingDialog?.dismiss()

                loadingRunnable?.apply {
                    containerHelper.handler?.removeCallbacks(this)
                }
                loadingRunnable = null
                sender.success(null)
            }
            "alert" -> {
                DialogExtension().alert(containerHelper, nativeCallContext, sender)
            }
            "confirm" -> {
                DialogExtension().confirm(containerHelper, nativeCallContext, sender)
            }
            "prompt" -> {
                DialogExtension().prompt(containerHelper, nativeCallContext, sender)
            }
            "setClipboard" -> {
                ClipboardBridgeExtension().setClipboard(containerHelper, nativeCallContext, renderView, sender)
            }
            "getClipboard" -> {
                ClipboardBridgeExtension().getClipboard(containerHelper, nativeCallContext, renderView, sender)
            }
            "vibrate" ->{
                VibrateBridgeExtension().vibrate(sender)
            }
            "vibrateShort"->{
                VibrateBridgeExtension().vibrateShort(sender)
            }
            "vibrateLong"->{
                VibrateBridgeExtension().vibrateLong(sender)
            }
            "getCurrentLocation" -> {
                LocationExtension().getCurrentLocation(containerHelper, nativeCallContext, sender)
            }
            "getAuthCode" -> {

            }
            "tradePay" -> {

            }
            "makePhoneCall" -> {
                //调用拨打电话API
                val phoneNumber = nativeCallContext.params.getString("number") ?: ""
                // A missing number becomes an empty string and fails here with invalidParameters.
                if (TextUtils.isEmpty(phoneNumber)) {
                    sender.fail(PelnevanH5NGJSAPIError.invalidParameters())
                    return
                }
                // The number is URI-encoded after the tel: scheme before parsing, so a space
                // becomes %20 and a plus becomes %2B.
                val uri = CommonUtils.parseUrl("tel:" + Uri.encode(phoneNumber)) ?: run {
                    sender.fail(PelnevanH5NGJSAPIError.invalidParameters())
                    return
                }
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Any Throwable from startActivity, for example when no app handles tel: URIs, is
                // reported as an unknown error.
                try {
                    containerHelper.h5Activity?.startActivity(intent)
                    sender.success(null)
                } catch (e: Throwable) {
                    sender.fail(PelnevanH5NGJSAPIError.unknown())
                }
            }
            "getNetworkType" ->{
                NetWorkExtension().getNetworkType(containerHelper, sender)
            }
            "pushWindow" -> {
                WindowExtension().pushWindow(containerHelper, nativeCallContext, sender)
            }
            "popWindow"-> {
                WindowExtension().popWindow(containerHelper, nativeCallContext, sender)
            }
            "exitApp" -> {
                WindowExtension().exitApp(containerHelper, nativeCallContext, sender)
            }
            "setTitle" -> {
                TitleBarExtension().setTitle(containerHelper, nativeCallContext, renderView, sender)
            }
            "setTitleColor" -> {
                TitleBarExtension().setTitleColor(containerHelper, nativeCallContext, renderView, sender)
            }
            "setBarBottomLineColor" -> {
                TitleBarExtension().setBarBottomLineColor(containerHelper, nativeCallContext, renderView, sender)
            }
            else ->{
                // Names not matched above fail with jsapiNotExisted.
                sender.fail(PelnevanH5NGJSAPIError.jsapiNotExisted())
            }
        }

    }
}
