/*
 * Shows a confirmation dialog with a phone number and, when the user confirms, starts a call
 * through navigateToCallIntent. The annotated callPhoneNumber handler uses the activity from the
 * ApiContext, while exec uses the top activity from AppEntryPoint. Both then share callPhone.
 * Neither path sends a JSON reply to its callback. The dialog's title and buttons come from
 * copywriting keys, with the app's string resources as fallbacks.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.navigateToCallIntent
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = CallPhoneNumberBridge.EVENT_CALL_PHONE)
class CallPhoneNumberBridge : BaseBridge() {
    /**
     * These are the copywriting keys looked up in TNGLanguageStoreManager for the dialog's title
     * and its two buttons.
     */
    companion object {
        const val EVENT_CALL_PHONE: String = "callPhoneNumber"

        const val PROFILE_POPUP_CALL_CARE_LINE = "profile.popup.call.care_line"
        const val PROFILE_POPUP_BUTTON_CALL_NOW = "profile.popup.button.call_now"
        const val PROFILE_POPUP_BUTTON_CANCEL = "profile.popup.button.cancel"
    }

    @ActionFilter
    fun callPhoneNumber(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_CALL_PHONE)
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(
                param,
                callback
            )
        ) {
            return
        }
        // The number may be null or empty here, and callPhone falls back to a default number in
        // that case.
        val phoneNumber = param!!.getString("phoneNumber")
        callPhone(apiContext!!.activity, phoneNumber)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        val number: String? = params.getString("phoneNumber").toValidString()
        // Without an ApiContext, the dialog is attached to whatever activity is on top at the time
        // of the call.
        val context = AppEntryPoint.getInstance().getTopActivity()
        callPhone(context, number)
    }

    /**
     * Nothing is shown when the activity is null or already finishing. This keeps the dialog off a
     * dying window.
     */
    @VisibleForTesting
    fun callPhone(mContext: Activity?, number: String?) {
        mContext?.let {
            if (!it.isFinishing) {
                var phone: String = ""
                // A null or "" number is replaced by the new_service_dialog_phone resource, so the
                // dialog always shows some number.
                if (number.isNullOrEmpty()) {
                    phone = it.getString(R.string.new_service_dialog_phone)
                } else {
                    phone = number
                }
                // Each text is read from a string resource first and then passed to
                // getCopyWritingString as the default for its key.
                val titleEn = ResourceHelper.getString2(R.string.profile_call_careline)
                val title = TNGLanguageStoreManager.getCopyWritingString(
                    PROFILE_POPUP_CALL_CARE_LINE, titleEn
                )
                val positiveTextEn = ResourceHelper.getString2(R.string.profile_dialog_call)
                val positiveText = TNGLanguageStoreManager.getCopyWritingString(
                    PROFILE_POPUP_BUTTON_CALL_NOW, positiveTextEn
                )
                val negativeTextEn = ResourceHelper.getString2(R.string.profile_dialog_cancel)
                val negativeText = TNGLanguageStoreManager.getCopyWritingString(
                    PROFILE_POPUP_BUTTON_CANCEL, negativeTextEn
                )

                // The positive button starts the call with the number as displayed, and the
                // negative button only dismisses the dialog.
                DialogHelper.show(
                    it,
                    title,
                    phone,
                    positiveText,
                    negativeText,
                    { _, _ ->
                        navigateToCallIntent(it, phone)
                    },
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                    true
                )
            }
        }
    }
}
