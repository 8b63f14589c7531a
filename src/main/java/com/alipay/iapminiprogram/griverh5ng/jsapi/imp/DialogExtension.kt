/*
 * Turns page requests for alert, confirm and prompt into native dialogs built by
 * GriverUniformDialog on the page's Activity, and reports the user's choice back through the
 * sender. Each method first reads the title, message and button labels from the call parameters
 * and fills in missing labels from string resources. When the container has no Activity, it
 * answers at once without a dialog. Once a dialog is shown, every listener dismisses it before
 * replying: alert replies with null, confirm with "ok", and prompt with "ok" plus "inputValue".
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.app.Activity
import android.content.DialogInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.bridge.H5NGNativeCallContext
import com.alipay.iapminiprogram.griverh5ng.view.dialog.GriverUniformDialog
import com.alipay.miniprogram.common.MiniProgramEnv

class DialogExtension {
    /**
     * All three listeners reply with success and null, so the page learns only that the dialog
     * closed, not how.
     */
    fun alert(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {

        // A missing title or message becomes an empty string here. In confirm they stay null and
        // are passed on as they are.
        val title = nativeCallContext.params.getString("title") ?: ""
        val content = nativeCallContext.params.getString("message") ?: ""
        var button = nativeCallContext.params.getString("button")
        if (button == null) {
            // The default label comes from the container context's resources. If any link in that
            // chain is null, the button text is empty.
            button = containerHelper.containerContext?.context?.resources?.getString(R.string.pelnevan_h5_ok) ?: ""
        }

        val h5Context: Activity? = containerHelper.h5Activity
        // Without an Activity no dialog can be shown, so the page gets the same empty success
        // right away.
        if (h5Context == null) {
            sender.success(null)
            return
        }

        // confirm passes its cancel label in the fifth argument; alert passes an empty string
        // there.
        GriverUniformDialog.createDialog(
            h5Context,
            title,
            content,
            button,
            "",
            DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss()
                sender.success(null)
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                sender.success(null)
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                sender.success(null)
            }
        ).show()
    }

    /**
     * Only the click listener gives "ok" true. Either cancel listener, or a missing Activity,
     * gives "ok" false.
     */
    fun confirm(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {

        val title = nativeCallContext.params.getString("title")
        val content = nativeCallContext.params.getString("message")
        var okButton = nativeCallContext.params.getString("okButton")

        if (okButton == null) {
            // Labels fall back to MiniProgramEnv resources rather than the container context that
            // alert uses. They stay null when those resources are null.
            okButton = MiniProgramEnv.getResources()?.getString(R.string.pelnevan_h5_base_ok)
        }
        var cancelButton = nativeCallContext.params.getString("cancelButton")
        if (cancelButton == null) {
            cancelButton = MiniProgramEnv.getResources()?.getString(R.string.pelnevan_h5_base_cancel)
        }

        val h5Context: Activity? = containerHelper.h5Activity
        if (h5Context == null) {
            // With no Activity, the reply matches a user cancel: {"ok":false}.
            sender.success(JSONObject().fluentPut("ok", false))
            return
        }

        GriverUniformDialog.createDialog(
            h5Context,
            title,
            content,
            okButton,
            cancelButton,
            DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss()
                // Each reply builds a fresh JSONObject. For example, tapping the OK button sends
                // {"ok":true}.
                val resultData: MutableMap<String, Any> = JSONObject()
                resultData["ok"]= true
                sender.success(resultData)
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                val resultData: MutableMap<String, Any> = JSONObject()
                resultData["ok"]= false
                sender.success(resultData)
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                val resultData: MutableMap<String, Any> = JSONObject()
                resultData["ok"]= false
                sender.success(resultData)
            }
        ).show()
    }


    /**
     * Reads a line of text from the user. Only the positive listener carries the typed value back
     * to the page.
     */
    fun prompt(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        val title = nativeCallContext.params.getString("title")
        // Only message has a fallback, the placeholder resource string. Title, align and
        // placeholder stay null when absent and are passed through unchanged.
        val message = nativeCallContext.params.getString("message")
            ?: MiniProgramEnv.getResources()?.getString(
                R.string.pelnevan_h5_core_prompt_message_placeholder
            )
        val align = nativeCallContext.params.getString("align")
        val placeholer = nativeCallContext.params.getString("placeholder")

        var okButton = nativeCallContext.params.getString("okButton")
        if (okButton == null) {
            okButton = MiniProgramEnv.getResources()?.getString(R.string.pelnevan_h5_base_ok)
        }

        var cancelButton = nativeCallContext.params.getString("cancelButton")
        if (cancelButton == null) {
            cancelButton = MiniProgramEnv.getResources()?.getString(R.string.pelnevan_h5_base_cancel)
        }

        // As in confirm, a call with no Activity is answered as a cancel.
        val h5Context: Activity = containerHelper.h5Activity ?: run {
            // This gives the same reply as a cancel: {"inputValue":"","ok":false}.
            sender.success(JSONObject().fluentPut("inputValue", "").fluentPut("ok", false))
            return
        }

        GriverUniformDialog.createPromptDialog(
            h5Context, title, message,
            align, placeholer, okButton, cancelButton,
            object : GriverUniformDialog.PositiveListener {

                // msg is the entered text as the dialog hands it over. The map allows null values,
                // so a null msg is stored as it is. For example, typing "abc" and tapping OK sends
                // {"inputValue":"abc","ok":true}.
                override fun onClick(dialog: DialogInterface?, msg: String?) {
                    dialog?.dismiss()
                    val resultData: MutableMap<String, Any?> = JSONObject()
                    resultData["inputValue"] = msg
                    resultData["ok"] = true
                    sender.success(resultData)
                }
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                val resultData: MutableMap<String, Any> = JSONObject()
                // Both cancel listeners send an empty inputValue, whatever text was typed before
                // cancelling.
                resultData["inputValue"] = ""
                resultData["ok"] = false
                sender.success(resultData)
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                val resultData: MutableMap<String, Any> = JSONObject()
                resultData["inputValue"] = ""
                resultData["ok"] = false
                sender.success(resultData)
            }
        ).show()
    }
}
