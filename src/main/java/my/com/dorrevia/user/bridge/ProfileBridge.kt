/*
 * Answers profile requests from web pages: reading the profile and its additional info, updating
 * both, and reading the email verification state. The work goes to one lazily created
 * EditProfilePresenter. Coroutine-based calls run in a lazily created main-thread scope, which is
 * cancelled when the bridge is finalized or, on Android 10 and later, when the observed activity
 * is destroyed. Annotated methods answer through a BridgeCallback and exec answers through a
 * TngdBridgeCallback; the shared helpers send to whichever is non-null. Failures reach the page as
 * a result and may also show a dialog or a full error screen, through the top-level
 * showErrorDialog and the private helpers.
 */
package my.com.dorrevia.user.bridge

import android.app.Activity
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.dialog.DialogHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.isErrorPopupStandardize
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.CommonServerErrorDialog
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.commonui.toast.TipsToast
import my.com.dorrevia.ewallet.commonui.toast.TngToast
import my.com.dorrevia.ewallet.library.ui.R as LibraryUiR
import my.com.dorrevia.user.model.IEmailVerificationRepository
import my.com.dorrevia.user.model.editprofile.UpdateAdditionalInfoRequest
import my.com.dorrevia.user.model.editprofile.UpdateProfileRequest
import my.com.dorrevia.user.presenter.EditProfilePresenter
import my.com.dorrevia.user.rpc.UpdateProfileResultV3
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import java.lang.ref.WeakReference

/**
 * Shows a single-button error dialog with apiError as its message and does nothing for a null or
 * finishing activity. The standardized dialog is used only when isErrorPopupStandardize is true
 * and the activity is a FragmentActivity. Otherwise DialogHelper shows one with an empty title. In
 * both cases the button just dismisses the dialog.
 */
fun showErrorDialog(activity: Activity?, apiError: String?) {
    if (activity != null && !activity.isFinishing) {
        val buttonLabel = translate(
            "network_error_ok",
            R.string.auto_card_dialog_ssl_ok,
        )
        if (isErrorPopupStandardize() && activity is FragmentActivity) {
            StandardizeDialogHelper.showStandardizeDialog(
                activity,
                null,
                toValidString(apiError),
                buttonLabel,
                null,
                {
                    it.dismiss()
                },
                null,
            )
        } else {
            DialogHelper.show(
                activity,
                "",
                toValidString(apiError),
                buttonLabel,
                null,
                { dialog, _ -> dialog?.dismiss() },
                null,
                true,
            )
        }
    }
}

/**
 * Tagged with the getProfile command, which exec serves through queryProfile.
 */
@JsBridgeCommand(name = ProfileBridge.EVENT_PROFILE_GET)
class ProfileBridge : BaseBridge() {

    /**
     * Created on first use by getCoroutineScope and set back to null by cancelCoroutineScope, so a
     * cancelled scope is replaced by a fresh one on the next launch.
     */
    private var bridgeScope: CoroutineScope? = null

    /**
     * Created on first use by getPresenter and reused for every later call.
     */
    private var presenter: EditProfilePresenter? = null

    /**
     * Held weakly so that the bridge does not keep a destroyed activity alive. It is compared by
     * identity so that the destroy observer is registered once per activity.
     */
    private var observedActivity: WeakReference<Activity>? = null

    companion object {
        const val EVENT_PROFILE_GET = "getProfile"
        const val EVENT_PROFILE_UPDATE = "updateProfile"
        const val EVENT_PROFILE_INFO_GET = "getProfileInfo"
        const val EVENT_PROFILE_INFO_UPDATE = "updateProfileInfo"
        const val EVENT_GET_EMAIL_STATUS = "getEmailStatus"

        /**
         * Key passed to translate for the text of the update-success toast.
         */
        const val UPDATE_SUCCESS_I18N_KEY: String = "edit_profile.popup.updated"
    }

    /**
     * Serves getProfile for the TngdBridgeCallback route, using the current top activity without
     * the activity and param checks.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        logEvent(EVENT_PROFILE_GET)
        if (!isCallBackValid(callback)) return
        val activity = TopActivityProvider.getInstance().topActivity
        // Activity.registerActivityLifecycleCallbacks exists only from API 29, hence the overQ
        // guard. Below API 29 no destroy observer is registered, and the scope lasts until
        // onFinalized.
        if (overQ() && observedActivity?.get() !== activity) {
            // An observer is registered once per activity. When the activity is destroyed,
            // cancelCoroutineScope stops coroutines that would otherwise reply to a gone page.
            observedActivity = WeakReference(activity)
            activity.registerActivityLifecycleCallbacks(object : ActivityObserver {
                override fun onActivityDestroyed(activity: Activity) {
                    cancelCoroutineScope()
                }
            })
        }
        queryProfile(activity, bridgeContext = null, tngdBridgeCallback = callback)
    }

    /**
     * Cancelling stops any running launches, such as updateProfileV3 and getEmailStatus, and
     * clearing the field lets getCoroutineScope build a new scope.
     */
    private fun cancelCoroutineScope() {
        bridgeScope?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        bridgeScope = null
    }

    @VisibleForTesting
    public fun getCoroutineScope(): CoroutineScope {
        // SupervisorJob keeps one failed launch from cancelling its siblings. Dispatchers.Main
        // lets the launched code send responses and show dialogs directly.
        return bridgeScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main).also {
            bridgeScope = it
        }
    }
    /**
     * 获取 Email 认证状态
     */
    @ThreadType(
        ExecutorType.UI
    )
    @ActionFilter
    fun getEmailStatus(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        if (!isCallBackValid(callback)
            || !isActivityValid(apiContext, callback)
            || !isParamValid(param, callback)
        ) return
        val email = param?.getString("email")
        // Launched in the bridge scope, so a destroyed activity or a finalized bridge stops the
        // query before any reply is sent.
        getCoroutineScope().launch {
            provider(IEmailVerificationRepository::class.java)
                .queryEmailVerificationState(email)
                .catch {
                    // failure
                    val result = JSONObject()
                    // Any upstream failure produces success false. An OpMpException also adds its
                    // status as errorCode and its message as errorMessage, while other exceptions
                    // are only logged and send no data.
                    result["success"] = false
                    if (it is OpMpException) {
                        val errData = JSONObject()
                        errData["errorCode"] = it.status
                        errData["errorMessage"] = it.message
                        result["data"] = errData
                    } else if (it is Exception) {
                        LogUtils.e(it, true)
                    }
                    callback?.sendJSONResponse(result)
                }
                .collectLatest {
                    // Each value the flow emits is sent as its own success response, with the
                    // value under data.
                    val result = JSONObject()
                    result["data"] = it
                    result["success"] = true
                    callback?.sendJSONResponse(result)
                }
        }
    }

    @VisibleForTesting
    fun getPresenter(): EditProfilePresenter {
        if (presenter == null) {
            presenter = EditProfilePresenter()
        }
        return presenter!!
    }

    @ActionFilter
    fun getProfile(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_PROFILE_GET)
        if (!isCallBackValid(callback)
            || !isActivityValid(apiContext, callback)
            || !isParamValid(param, callback)
        ) return
        val activity = apiContext!!.activity!!
        // Registers the same once-per-activity destroy observer as exec, keyed on the ApiContext
        // activity.
        if (overQ() && observedActivity?.get() !== activity) {
            observedActivity = WeakReference(activity)
            activity.registerActivityLifecycleCallbacks(object : ActivityObserver {
                override fun onActivityDestroyed(activity: Activity) {
                    cancelCoroutineScope()
                }
            })
        }
        queryProfile(activity, bridgeContext = callback, tngdBridgeCallback = null)
    }

    /**
     * Shared by getProfile and exec. It serializes the presenter's result with fastjson into a
     * JSONObject and sends it unchanged, while errors go through onError.
     */
    private fun queryProfile(
        activity: Activity?,
        bridgeContext: BridgeCallback?,
        tngdBridgeCallback: TngdBridgeCallback?
    ) {
        getPresenter().queryProfile(success = {
            val response = JSON.toJSON(it) as JSONObject
            debugLog("getProfileResponse=${response.toJSONString()}")
            bridgeContext?.sendJSONResponse(response)
            tngdBridgeCallback?.sendJSONResponse(response)
        }, error = { code, msg ->
            onError(code, msg, bridgeContext, activity, tngdBridgeCallback)
        })
    }

    @ActionFilter
    fun getProfileInfo(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_PROFILE_INFO_GET)
        if (!isCallBackValid(callback)
            || !isActivityValid(apiContext, callback)
            || !isParamValid(param, callback)
        ) return
        val activity = apiContext!!.activity!!
        queryAdditionalInfo(activity, bridgeContext = callback!!, tngdBridgeCallback = null)
    }

    /**
     * Ends the scope along with the bridge, so no pending launch outlives it.
     */
    override fun onFinalized() {
        super.onFinalized()
        cancelCoroutineScope()
    }

    private fun overQ(): Boolean {
        // API level 29 is Android 10 (Q).
        return Build.VERSION.SDK_INT >= 29
    }

    /**
     * Runs after a successful updateProfileV3. The presenter builds the final response from the
     * request and the emailVerificationSent flag, which is null when result is null. On success
     * the page gets the response, and when request.display is true a black-theme success toast
     * follows.
     */
    @VisibleForTesting
    fun onProfileUpdateSuccess(
        activity: Activity,
        request: UpdateProfileRequest,
        result: UpdateProfileResultV3?,
        bridgeContext: BridgeCallback?,
        tngdBridgeCallback: TngdBridgeCallback? = null
    ) {
        getPresenter().onUpdateProfileSuccess(request,
            result?.emailVerificationSent, success = { response ->
                val text = JSON.toJSON(response) as JSONObject
                debugLog("SubmitUpdateProfile = $text")
                bridgeContext?.sendJSONResponse(text)
                tngdBridgeCallback?.sendJSONResponse(text)
                // 更新成功的弹窗
                if (request.display) showToastSuccess(activity, true)
            }, error = { code, msg ->
                onError(code, msg, bridgeContext, activity, tngdBridgeCallback)
            })
    }

    /**
     * Works like queryProfile but for additional info; getProfileInfo calls it with only the
     * BridgeCallback.
     */
    fun queryAdditionalInfo(
        activity: Activity?, bridgeContext: BridgeCallback?, tngdBridgeCallback: TngdBridgeCallback?
    ) {
        getPresenter().queryAdditionalInfo(success = {
            val response = JSON.toJSON(it) as JSONObject
            debugLog("getProfileInfoResponse=$response")
            bridgeContext?.sendJSONResponse(response)
            tngdBridgeCallback?.sendJSONResponse(response)
        }, error = { code, msg ->
            onError(code, msg, bridgeContext, activity, tngdBridgeCallback)
        })
    }

    @VisibleForTesting
    fun showToastSuccess(activity: Activity, blackTheme: Boolean = false) {
        val message = translate(UPDATE_SUCCESS_I18N_KEY, LibraryUiR.string.profile_updated_hint)
        if (activity is ComponentActivity) {
            TngToast.makeText(
                activity, message, when (blackTheme) {
                    true -> TngToast.Theme.BLACK
                    else -> TngToast.Theme.LIGHT
                }
            ).show()
            return
        }
        TipsToast.show(activity, content = message, showLength = 3500L)
    }

    /**
     * Shows the cancelable common server-error dialog only on a live FragmentActivity. Any other
     * activity type is logged as an error and nothing is shown.
     */
    private fun showCommonErrorScreen(activity: Activity) {
        if (activity.isDestroyed || activity.isFinishing) return
        if (activity is FragmentActivity) {
            CommonServerErrorDialog.newInstance(false).apply { isCancelable = true }.showWithLifecycle(activity)
            return
        }
        LogUtils.e(IllegalArgumentException("$activity is not FragmentActivity!"), true)
    }

    /**
     * Sends msg and code to both callbacks, then shows an error dialog unless the code is 1002.
     * Example: code 1002 only reaches the page, while code E1 also shows msg in a dialog.
     */
    private fun onError(
        code: String,
        msg: String?,
        bridgeContext: BridgeCallback?,
        activity: Activity?,
        tngdBridgeCallback: TngdBridgeCallback? = null
    ) {
        sendErrorResult(bridgeContext, msg, code)
        sendErrorResult(tngdBridgeCallback, msg, code)
        if ("1002" != code) {
            showErrorDialog(activity, msg)
        }
    }

    /**
     * Maps the raw page parameters into UpdateAdditionalInfoRequest with fastjson and sends back
     * the result's map unchanged. When the result's display flag is set, success shows the light
     * toast and failure shows msg in an error dialog. When it is not set, only the page gets the
     * result.
     */
    fun submitUpdateAdditionalInfo(
        activity: Activity,
        bridgeContext: BridgeCallback?,
        tngdBridgeCallback: TngdBridgeCallback? = null,
        h5Param: JSONObject
    ) {
        val updateProfileInfoRequest =
            JSON.toJavaObject(h5Param, UpdateAdditionalInfoRequest::class.java)
        getPresenter().updateAdditionalInfo(updateProfileInfoRequest) {
            val response = JSONObject(it.map)
            debugLog("SubmitUpdateAdditionalInfo = $response")
            bridgeContext?.sendJSONResponse(response)
            tngdBridgeCallback?.sendJSONResponse(response)
            if (it.display) {
                if (it.success) showToastSuccess(activity) else showErrorDialog(
                    activity,
                    it.msg
                )
            }
        }
    }

    @ThreadType(
        ExecutorType.UI
    )
    @ActionFilter
    fun updateProfile(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_PROFILE_UPDATE)
        if (!isCallBackValid(callback)
            || !isActivityValid(apiContext, callback)
            || !isParamValid(param, callback)
        ) return
        val activity = apiContext!!.activity!!
        updateProfileV3(activity, bridgeContext = callback!!, h5Param = param!!)

    }

    @ThreadType(
        ExecutorType.UI
    )
    @ActionFilter
    fun updateProfileInfo(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_PROFILE_INFO_UPDATE)
        if (!isCallBackValid(callback)
            || !isActivityValid(apiContext, callback)
            || !isParamValid(param, callback)
        ) return
        val activity = apiContext!!.activity!!
        submitUpdateAdditionalInfo(activity, bridgeContext = callback!!, h5Param = param!!)
    }

    /**
     * In the bridge scope, it builds the request from the page parameters, waits for the
     * presenter's update, then hands the result to onProfileUpdateSuccess. Only some failure
     * branches send a reply to the page.
     */
    fun updateProfileV3(
        activity: Activity,
        bridgeContext: BridgeCallback?,
        tngdBridgeCallback: TngdBridgeCallback? = null,
        h5Param: JSONObject
    ) {
        getCoroutineScope().launch {
            try {
                val presenter = getPresenter()
                val updateProfileRequest = presenter.getUpdateProfileRequest(h5Param)
                val successResponse = presenter.updateProfileV3(updateProfileRequest)
                onProfileUpdateSuccess(
                    activity,
                    updateProfileRequest,
                    successResponse,
                    bridgeContext,
                    tngdBridgeCallback
                )
            } catch (e: CancellationException) {
                // handle CancellationException manually
                LogUtils.w("job was canceled with $e")
                // Cancellation is caught before the generic branch because CancellationException
                // is itself an Exception; otherwise a destroyed activity would bring up the common
                // error screen. Returning here sends nothing.
                return@launch
            } catch (e: OpMpException) {
                // The failure result is {success: false, data: {error: status, errorMessage}}.
                // Only E3 and 1002 send it. E4 shows the message in a dialog, and any other status
                // shows the common error screen; neither of these replies to the page.
                val data = JSONObject()
                val result = JSONObject()
                result["success"] = false

                data["error"] = e.status
                data["errorMessage"] = e.message
                result["data"] = data
                when (e.status) {
                    "E3", "1002" -> {
                        bridgeContext?.sendJSONResponse(result)
                        tngdBridgeCallback?.sendJSONResponse(result)
                    }

                    "E4" -> {
                        showErrorDialog(activity, e.message)
                    }

                    else -> {
                        showCommonErrorScreen(activity)
                    }
                }
            } catch (e: Exception) {
                // Any other failure shows the common error screen and is logged, and no response
                // is sent.
                showCommonErrorScreen(activity)
                LogUtils.e(e, true)
            }
        }
    }

}
