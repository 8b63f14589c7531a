/*
 * Sends an OTP request for a phone number and decides how each outcome is shown. The caller passes
 * a map keyed by INTENT_PURPOSE, PHONE_CODE, PHONE_NUMBER and OTP_TYPE, and the intent purpose
 * sets the OTP type sent, the chatbot screen info recorded and the dialog chosen on failure. A
 * loading indicator stays up from the request until the model's callback returns. On success the
 * result string goes to the caller. On failure the code checks status 1002, then status 61, then
 * HTTP 405 for registration, and otherwise shows the generic message.
 */
package my.com.dorrevia.user.view

import android.app.Activity
import android.content.Context
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.dialog.DialogHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.isErrorPopupStandardize
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.common.view.LoadingController
import my.com.dorrevia.common.view.chatbot.ChatbotEntryDelegate
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.transportation.rfid.tracker.RfidOtpTracker
import my.com.dorrevia.user.config.OtpVerifyRegisterFlowPageTracker
import my.com.dorrevia.user.contract.IOtpVerificationModel
import my.com.dorrevia.user.model.OtpVerificationModel
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.view.dialog.MaxOtpErrorDialog
import my.com.dorrevia.user.view.dialog.WafBlockErrorDialog

/**
 * The model, tracker and loading controller can be passed in; the defaults are built from the
 * context. The default DialogController is registered as a lifecycle observer only when the
 * context is a LifecycleOwner.
 */
class UserOtpVerificationActivityDelegate internal constructor(
    private val context: Context,
    private val mModel : IOtpVerificationModel = OtpVerificationModel(),
    private val registerPageTracker: OtpVerifyRegisterFlowPageTracker = OtpVerifyRegisterFlowPageTracker(context),
    private val loadingDelegate: ILoadingController = LoadingController(
        context, DialogController().apply {
            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        }, DialogHelperLoadingCreator()
    )
) {

    // The caller's callback runs only on success, with the result's other field. Every failure is
    // reported here through dialogs and trackers, and the caller is not told.
    fun sendOtpRequest(map : Map<String, String?>, onOtpRequestSuccess : (String) -> Unit) {
        if (map["INTENT_PURPOSE"] == "INTENT_RISK_CHALLENGE") {
            Hummingbird.provide(RfidOtpTracker::class.java).onOtpPageSubmitOtpBtnClick(this)
        }
        // The loading indicator is hidden first in the callback, so it is gone before the success
        // callback or any error dialog.
        showLoading()
        // A missing OTP_TYPE becomes an empty string through orEmpty. The account id is read from
        // a new UserInfoStorage on each request.
        mModel.otpRequest(map["PHONE_CODE"].toValidString(), map["PHONE_NUMBER"].toValidString(),
            getOtpType(map["OTP_TYPE"].orEmpty(), map["INTENT_PURPOSE"].toValidString()), UserInfoStorage().getAccountId()) {
            hideLoading()
            if (it.isSuccess) {
                onOtpRequestSuccess(it.other)
            } else {
                // Chatbot screen info takes the failure's message and status code only for
                // registration and account retrieval. It is set before the dialog is chosen, so it
                // is recorded for every failure, 1002 included.
                if (map["INTENT_PURPOSE"].toValidString() == "INTENT_REGISTRATION") {
                    ChatbotEntryDelegate.getInstance(ChatbotScreen.SIGN_UP).setScreenInfo(
                        ChatbotScreen.SIGN_UP_ENTER_PHONE, it.msg, it.statusCode)

                } else if (map["INTENT_PURPOSE"].toValidString() == "INTENT_ACCOUNT_RETRIEVE") {
                    ChatbotEntryDelegate.getInstance(ChatbotScreen.ACCOUNT_RECOVERY).setScreenInfo(
                        ChatbotScreen.ACCOUNT_RECOVERY_PHONE_INPUT, it.msg, it.statusCode)
                }

                // Status 1002 is checked first, so the rate-limit dialog wins whatever the intent
                // purpose.
                if (it.statusCode == "1002") {
                    showRateLimit()
                } else {
                    // Status 61 shows MaxOtpErrorDialog only for account retrieval. Other purposes
                    // show the failure's msg, while the generic branch below shows defaultMsg.
                    if (it.statusCode == "61") {
                        if (map["INTENT_PURPOSE"].toValidString() == "INTENT_ACCOUNT_RETRIEVE") {
                            // The fragment manager comes from the context when it is a
                            // FragmentActivity, otherwise from the top activity when that is one.
                            // When neither is, an exception is logged and no dialog appears.
                            val mg = when (context) {
                                is FragmentActivity -> {
                                    context.supportFragmentManager
                                }
                                else -> {
                                    val activity = TopActivityProvider.getInstance().getTopActivity()
                                    if (activity is FragmentActivity) {
                                        activity.supportFragmentManager
                                    } else {
                                        null
                                    }
                                }
                            }
                            if (mg == null) {
                                LogUtils.e(Exception("otp support manager is null "), true)
                            } else {
                                // The dialog follows the context's lifecycle, or the top
                                // activity's when the context is not a LifecycleOwner.
                                val owner = (context as? LifecycleOwner)
                                    ?: TopActivityProvider.getInstance().getTopActivity() as? LifecycleOwner
                                // When neither the context nor the top activity is a
                                // LifecycleOwner, no dialog is shown and nothing is logged.
                                owner?.let {
                                    MaxOtpErrorDialog()
                                        .showWithLifecycle(it, mg, "otp") { }
                                }
                            }
                        } else {
                            showErrorDialog(it.msg)
                        }

                    } else {
                        // Cleared only by the registration 405 path, which turns off the generic
                        // error dialog below.
                        var needShowNormalError = true
                        // 处理 WAF 405 拦截友好弹框
                        if (map["INTENT_PURPOSE"].toValidString() == "INTENT_REGISTRATION") {
                            // A 405 can only be seen when the error is an OpMpException. Any other
                            // error type gives a null code and falls through to the generic
                            // dialog.
                            val error = it.error as? OpMpException
                            val httpStatusCode = error?.httpStatusCode
                            if (httpStatusCode != null && httpStatusCode == 405) {
                                val supportManager = when (context) {
                                    is FragmentActivity -> {
                                        context.supportFragmentManager
                                    }
                                    else -> {
                                        val activity = TopActivityProvider.getInstance().getTopActivity()
                                        if (activity is FragmentActivity) {
                                            activity.supportFragmentManager
                                        } else {
                                            null
                                        }
                                    }
                                }
                                // A null manager is only logged. The event report and the dialog
                                // attempt that follow still run.
                                if (supportManager == null) {
                                    LogUtils.e(Exception("waf block support manager is null "), true)
                                }
                                // The WAF popup event is reported before the dialog is attempted,
                                // even when no FragmentActivity is found to show it.
                                EventTrack.behaviour(
                                    EventReportItem(
                                        this,
                                        "TNGAPP.MPAAS.WAF.POPUP",
                                        appData = mapOf(
                                            "operationType" to "com.abl.wallet.otp.request",
                                            "source" to "registration"
                                        )
                                    )
                                )
                                val fragmentActivity = when (context) {
                                    is FragmentActivity -> {
                                        context
                                    }
                                    else -> {
                                        val activity = TopActivityProvider.getInstance().getTopActivity()
                                        if (activity is FragmentActivity) {
                                            activity
                                        } else {
                                            null
                                        }
                                    }
                                }
                                fragmentActivity?.let {
                                    WafBlockErrorDialog().showWithLifecycle(fragmentActivity, "WafBlockDialog")
                                }
                                // The flag is cleared for every registration 405, so the generic
                                // dialog is suppressed whether or not the WAF dialog could be
                                // shown.
                                needShowNormalError = false
                            }
                        }
                        if (needShowNormalError) {
                            if (map["INTENT_PURPOSE"].toValidString() == "INTENT_REGISTRATION") {
                                // The registration tracker gets the failure's msg, while the
                                // dialog below shows defaultMsg.
                                registerPageTracker.onOtpRequestError(it.msg)
                            }
                            showErrorDialog(it.defaultMsg)
                        }
                    }
                }
            }
        }
    }

    // Maps an intent purpose to the OTP type sent to the model. For example,
    // INTENT_CHANGE_PHONE_NO gives CHANGE_MOBILE_NUMBER and INTENT_ACCOUNT_RETRIEVE gives
    // ACCOUNT_RETRIEVAL. INTENT_OTP_CHALLENGE passes the caller's otpType through, which may be
    // empty. Any other purpose has every "INTENT_" removed, so INTENT_REGISTRATION gives
    // REGISTRATION and an empty purpose gives an empty string.
    private fun getOtpType(otpType : String, intentPurpose: String) : String {
        return when(intentPurpose){
            "INTENT_CHANGE_PHONE_NO" -> {
                "CHANGE_MOBILE_NUMBER"
            }
            "INTENT_ACCOUNT_RETRIEVE" -> {
                "ACCOUNT_RETRIEVAL"
            }
            "INTENT_OTP_CHALLENGE" -> {
                otpType
            }
            else -> {
                intentPurpose.replace("INTENT_", "")
            }
        }
    }

    // False whenever the context is not an Activity, so non-activity contexts never suppress the
    // rate-limit or error dialogs.
    private val activityIsFinishOrDestroyed: Boolean
        get() = (context as? Activity)?.isFinishing == true
            || (context as? Activity)?.isDestroyed == true

    private fun showRateLimit() {
        if (activityIsFinishOrDestroyed) return
        LimitDialogProvider.showLimit(context)
    }


    private fun showErrorDialog(message: String) {
        if (activityIsFinishOrDestroyed) return
        // The standardized dialog needs both the feature flag and a FragmentActivity context.
        // Otherwise DialogHelper is used, with an OK label looked up under util.alert.button.ok
        // and given the resource string.
        if (isErrorPopupStandardize() && context is FragmentActivity) {
            StandardizeDialogHelper.showStandardizeDialog(context, null, message, null, null, null, null)
        } else {
            DialogHelper.show(
                context, null, message, "", ResourceHelper.getString2(R.string.common_btn_ok).run {
                    TNGLanguageStoreManager.getCopyWritingString("util.alert.button.ok", this)
                }, false)
        }
    }

    @UiThread
    private fun showLoading() {
        loadingDelegate.showLoading()
    }

    @UiThread
    private fun hideLoading() {
        loadingDelegate.hideLoading()
    }

}
