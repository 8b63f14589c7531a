/*
 * Exposes four H5 bridge actions that read and update the signed-in user's profile by calling
 * backend RPCs and replying to the page through its BridgeCallback as JSON. Each action logs its
 * event name, runs the callback, activity and parameter checks in that order, and then hands off
 * to a private api method that builds the request from stored session values and the page's
 * parameters. Profile data is cached under StorageHelper keys such as sessionId, accountId, name,
 * email and avatar_image; successful responses write these keys and getProfileEdit reads them
 * back. Updating the profile chains two requests: the modify call first, then a name query whose
 * result supplies the avatar fields sent back to the page. Failures reply with an error result and
 * usually show a one-button error dialog as well.
 */
package my.com.dorrevia.ewallet.h5.bridge

import android.app.Activity
import android.content.Context
import android.text.TextUtils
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
import com.alipay.mars.comm.PlatformComm
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.component.Hummingbird as ServiceLocator
import my.com.dorrevia.common.customer.NameEnquiryService
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider
import my.com.dorrevia.common.multilingual.LanguageStrings
import my.com.dorrevia.common.multilingual.MultilingualHelper
import my.com.dorrevia.common.util.getStatusCode
import my.com.dorrevia.common.util.isLimitError
import my.com.dorrevia.common.util.FilePathUtils
import my.com.dorrevia.ewallet.utils.JsonUtils as JsonUtil
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.ewallet.App
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.api.ApiHub
import my.com.dorrevia.ewallet.api.ApiJsonBuilder
import my.com.dorrevia.ewallet.api.ApiUrls
import my.com.dorrevia.ewallet.api.RpcCallback2
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper
import my.com.dorrevia.ewallet.commonui.toast.ToastHelper
import my.com.dorrevia.ewallet.model.BaseBean
import my.com.dorrevia.ewallet.model.ProfileEdit
import my.com.dorrevia.ewallet.utils.Base64Utils
import my.com.dorrevia.user.IUserAvatarManager
import java.io.File

/**
 * 个人信息Bridge
 *
 */
class ProfileBridge : BaseBridge() {
    /**
     * Request key that controls the success toast in the two update actions; when the page omits
     * it, getBoolean falls back to true, so the toast is shown.
     */
    private val PARAM_DISPLAY = "display"

    /**
     * @ActionFilter 注解，标识是一个Bridge
     */
    @ActionFilter
    fun getProfile(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // Logging happens before validation, so rejected calls are still logged; each check ends
        // the call when it returns false, and the !! below rely on those checks having passed.
        logEvent(EVENT_PROFILE_GET)

        if (!isCallBackValid(callback)) {
            return
        }

        if (!isActivityValid(apiContext, callback)) {
            return
        }

        if (!isParamValid(param, callback)) {
            return
        }

        val context = apiContext!!.activity

        // The page gets its reply only after the eKYC enquiry finishes; apiUpdateEkycInfo defines
        // the response shape.
        apiUpdateEkycInfo(context, callback!!)
    }

    /**
     * Additional information
     */
    @ActionFilter
    fun getProfileInfo(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_PROFILE_INFO_GET)
        if (!isCallBackValid(callback)) {
            return
        }
        if (!isActivityValid(apiContext, callback)) {
            return
        }
        if (!isParamValid(param, callback)) {
            return
        }
        val activity = apiContext!!.activity
        // The reply combines the loyalty profile query with the cached eKYC status.
        apiAdditionalInfo(activity, callback!!)
    }

    /**
     * Dispatched on the UI executor; the success and error paths of this chain show a toast and
     * dialogs on the activity.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    fun updateProfile(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_PROFILE_UPDATE)

        if (!isCallBackValid(callback)) {
            return
        }

        if (!isActivityValid(apiContext, callback)) {
            return
        }

        if (!isParamValid(param, callback)) {
            return
        }

        val activity = apiContext!!.activity
        apiCustomerUpdateInfo(activity, callback!!, param!!)
    }

    /**
     * Also dispatched on the UI executor; the whole param object is sent on to the profile info
     * RPC rather than a chosen set of fields.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    fun updateProfileInfo(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_PROFILE_INFO_UPDATE)
        if (!isCallBackValid(callback)) {
            return
        }
        if (!isActivityValid(apiContext, callback)) {
            return
        }
        if (!isParamValid(param, callback)) {
            return
        }
        val activity = apiContext!!.activity
        apiSubmitUserInfo(activity, callback!!, param!!)
    }

    /**
     * 修改用户信息接口
     * 支持修改头像，提交pdpa同意
     */
    private fun apiCustomerUpdateInfo(
        myActivity: Activity?,
        callback: BridgeCallback,
        param: JSONObject
    ) {
        val context: Context = myActivity!!
        val envInfo = ApiJsonBuilder.toEnvironmentInfoJson(
            MobileEnvInfoProvider.getMobileEnvInfo()
        )
        val sessionId = StorageHelper.getString(context, "sessionId")
        val loginId = StorageHelper.getString(context, "loginId")
        // Example: a request with display set to false gives false, and a request without display
        // gives true.
        val displayFlag = getBoolean(param.getBoolean(PARAM_DISPLAY), true)
        // Page field names are mapped to request keys; for example, avatarImage is sent as
        // avatar_image, which the success path later reads back from body.
        val body = JSONObject()
        body.put("envInfo", envInfo)
        body.put("sessionId", sessionId)
        body.put("loginId", loginId)
        body.put("email", param.getString("email"))
        body.put("avatar_image", param.getString("avatarImage"))
        body.put("pdpaConsent", param.getString("pdpaConsent"))
        body.put("subscribedNews", param.getString("subscribedNews"))
        body.put("marketingConsent", param.getString("marketingConsent"))
        body.put("occupationType", param.getString("occupationType"))
        body.put("natureOfBusiness", param.getString("natureOfBusiness"))
        body.put("marketingBlacklist", param.getString("marketingBlacklist"))
        body.put("tngPlusConsent", param.getString("tngPlusConsent"))

        // bizSecurityId is read from storage and added only when isEditProfileOpen() returns true;
        // otherwise the request carries no such key.
        val isEditProfileOpen = com.iap.ac.android.gradient.b1.f.r.isEditProfileOpen()
        if (isEditProfileOpen) {
            val bizSecurityId =
                StorageHelper.getString(myActivity, "bizSecurityId")
            body.put("bizSecurityId", bizSecurityId)
        }

        // requestJson is kept for the success handler, which parses the submitted values back
        // instead of reading them from the response.
        val requestJson = body.toJSONString()
        debugLog("updateProfileRequest=$requestJson")

        ApiHub.getApiManager().executeRPCByEnvInfo(myActivity, ApiUrls.MODIFY_PROFILE, requestJson,
            object : RpcCallback2<BaseBean>(myActivity) {
                // Nothing is sent to the page here; the reply comes from handleResponse or from an
                // error branch after the name query that ends this handler.
                override fun onSuccessfull(response: String) {

                    // Because ProfileEdit is built from requestJson, the cached email,
                    // subscription and marketing flags and tngPlusConsent hold what was submitted.
                    val editProfile = JSON.parseObject(requestJson, ProfileEdit::class.java)

                    StorageHelper.putString(myActivity, "email", editProfile.email)

                    StorageHelper.putBoolean(
                        myActivity,
                        "SUBSCRIBED_NEWS",
                        editProfile.isSubscribedNews
                    )
                    StorageHelper.putBoolean(
                        myActivity,
                        "MARKETING_CONSENT",
                        editProfile.isMarketingConsent
                    )
                    StorageHelper.putString(
                        myActivity,
                        "tngPlusConsent",
                        editProfile.tngPlusConsent
                    )

                    // This path is read before handleResponse saves the path returned by the name
                    // query, so the decoded avatar is written to the file for the currently stored
                    // path.
                    val objectPath = avatarOssPath

                    //从本地获取的图片路径
                    val file: File = FilePathUtils.createFilePath(
                        myActivity,
                        "images",
                        objectPath
                    )

                    // An empty or missing avatar_image leaves the local file untouched.
                    val avatarImage = body.getString("avatar_image")
                    if (!TextUtils.isEmpty(avatarImage)) {
                        //写入图片文件到本地
                        Base64Utils.base64ToFile(file, avatarImage)
                    }

                    // Re-read at response time instead of reusing the sessionId and loginId
                    // captured before the RPC.
                    val sessionIdNow =
                        StorageHelper.getString(context, "sessionId")
                    val loginIdNow = StorageHelper.getString(context, "loginId")

                    // Stored straight from the page's param value.
                    val newMarketingBlacklist = param.getString("marketingBlacklist")
                    StorageHelper.putString(
                        context,
                        "marketingBlacklist", newMarketingBlacklist
                    )


                    // Called before the name query starts, whatever that query's outcome turns out
                    // to be.
                    com.iap.ac.android.gradient.c1.b.a.uploadUserInfo()

                    // These ids build the name query that fetches the avatar fields for the reply.
                    val searchFriendBodys =
                        ApiJsonBuilder.toSearchFriendJson(sessionIdNow, loginIdNow)
                    apiCustomerNameQuery(myActivity, callback, searchFriendBodys, displayFlag)
                }

                // Left empty, so this callback shows no loading UI of its own; the same holds for
                // the other RpcCallback2 objects below.
                override fun showLoading() {

                }

                override fun hideLoading() {

                }

                // The page always gets the error result first; the dialog follows only when
                // isLimitError is false for the HTTP status.
                override fun onFailError(status: String?, httpStatus: String?) {
                    sendErrorResult(callback, status, getStatusCode(httpStatus))
                    if (isLimitError(httpStatus)) {
                        return
                    }
                    showErrorDialog(myActivity, status)
                }
            })
    }

    /**
     * Submits the page's profile info fields together with session and environment data, and
     * replies directly from this RPC's response without running a name query.
     */
    private fun apiSubmitUserInfo(
        myActivity: Activity?,
        callback: BridgeCallback,
        param: JSONObject
    ) {
        val context: Context = myActivity!!
        val sessionId = StorageHelper.getString(context, "sessionId")
        val displayFlag = getBoolean(param.getBoolean(PARAM_DISPLAY), true)
        // Round-trips param through JSON text to get a separate object, so the puts below leave
        // param unchanged.
        val jsonStr = param.toString()
        val bodys = JSON.parseObject(jsonStr)
        val envInfo = ApiJsonBuilder.toEnvironmentInfoJson(
            MobileEnvInfoProvider.getMobileEnvInfo()
        )
        bodys.put("envInfo", envInfo)
        bodys.put("sessionId", sessionId)
        bodys.put("occupationType", param.getString("occupationType"))
        bodys.put("natureOfBusiness", param.getString("natureOfBusiness"))
        val isEditProfileOpen = com.iap.ac.android.gradient.b1.f.r.isEditProfileOpen()
        if (isEditProfileOpen) {
            val bizSecurityId =
                StorageHelper.getString(myActivity, "bizSecurityId")
            bodys.put("bizSecurityId", bizSecurityId)
        }
        val requestJson = bodys.toJSONString()
        debugLog("updateProfileInfoRequest= $requestJson")

        // Sent to UPDATE_PROFILE_INFO; unlike updateProfile, success runs no name query and
        // changes no cached profile key except EKYC_CDD.
        ApiHub.getApiManager().executeRPCByEnvInfo(myActivity, ApiUrls.UPDATE_PROFILE_INFO, requestJson,
            object : RpcCallback2<BaseBean>(myActivity) {
                // Reply shape is success true with data holding the parsed response; the page
                // receives it before the toast appears.
                override fun onSuccessfull(data: String) {
                    val map = JSONObject()
                    val dataSuc = JSON.parseObject(data)
                    map["success"] = true
                    map["data"] = dataSuc
                    callback.sendJSONResponse(map)
                    if (displayFlag) {
                        //Toast提示
                        showToastSuccess(myActivity)
                    }
                    // EKYC_CDD is set to true in app-wide storage on every successful profile info
                    // update; handleResponse sets it as well.
                    StorageHelper.putBoolean(App.getInstance(), "EKYC_CDD", true)
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                }

                // Reply shape is success false, data.description set to status, response set to
                // httpStatus and error set to getStatusCode(httpStatus), built inline rather than
                // through sendErrorResult.
                override fun onFailError(status: String?, httpStatus: String?) {
                    val map = JSONObject()
                    val dataError = JSONObject()
                    dataError["description"] = status
                    map["success"] = false
                    map["data"] = dataError
                    map["response"] = httpStatus
                    val errorCode = getStatusCode(httpStatus)
                    map["error"] = errorCode
                    callback.sendJSONResponse(map)
                    if (isLimitError(httpStatus)) {
                        return
                    }
                    showErrorDialog(myActivity, status)
                }
            })
    }

    /**
     * Unboxes a nullable flag: getBoolean(null, true) returns true, and getBoolean(false, true)
     * returns false.
     */
    private fun getBoolean(value: Boolean?, defaultValue: Boolean): Boolean {
        return value ?: defaultValue
    }

    /**
     * Skipped when the activity is null or finishing, so nothing is shown on a closed page; the
     * caller has already sent the page its error reply.
     */
    private fun showErrorDialog(context: Activity?, errTips: String?) {
        if (context != null && !context.isFinishing) {
            val okText = MultilingualHelper.getMultiLangString(
                "network_error_ok",
                R.string.auto_card_dialog_ssl_ok
            )
            // Shows an untitled one-button dialog; errTips passes through
            // StringUtils.toValidString, and the OK button only dismisses the dialog through the
            // shared DismissClickListener.
            DialogHelper.show(
                context,
                "",
                StringUtils.toValidString(errTips),
                okText,
                null,
                DismissClickListener.instance,
                null,
                true
            )
        }
    }

    /**
     * apiAdditionalInfo 获取扩展用户信息
     */
    private fun apiAdditionalInfo(myActivity: Activity?, callback: BridgeCallback) {
        val context: Context = myActivity!!
        // The stored session id is the only input used to build the loyalty profile query.
        val sessionId = StorageHelper.getString(context, "sessionId")
        val querybody = ApiJsonBuilder.toloyaltyqueryProfileJson(sessionId)
        ApiHub.getApiManager().executeRPCByEnvInfo(myActivity, ApiUrls.LOYALTY_QUERY_PROFILE, querybody,
            object : RpcCallback2<BaseBean>(myActivity) {
                override fun onSuccessfull(data: String) {
                    // The reply is the response JSON with sessionId set to the stored value,
                    // wrapped together with ekycStatus as profileInfoJson.
                    val ctSessionId = StorageHelper.getString(context, "sessionId")
                    val infoJson = JSON.parseObject(data)
                    infoJson["sessionId"] = ctSessionId
                    val accountId = StorageHelper.getString(context, "accountId")
                    // eKYC status is stored per account: for example, accountId 12345 reads the
                    // key ekyc_status12345.
                    val ekycStatus = StorageHelper.getString(context, "ekyc_status$accountId")
                    val map = JSONObject()
                    map["ekycStatus"] = ekycStatus
                    map["profileInfoJson"] = infoJson
                    debugLog("getProfileInfoResponse=$map")
                    callback.sendJSONResponse(map)
                }

                override fun showLoading() {

                }

                override fun hideLoading() {

                }

                override fun onFailError(errCode: String?, httpStatus: String?) {
                    sendErrorResult(callback, errCode, getStatusCode(httpStatus))
                    if (isLimitError(httpStatus)) {
                        return
                    }
                    showErrorDialog(myActivity, errCode)
                }
            })
    }

    /**
     * Fetches the eKYC identity fields for the stored account, caches them, and then replies with
     * the full cached profile; this call uses executeRPC rather than executeRPCByEnvInfo.
     */
    private fun apiUpdateEkycInfo(myActivity: Activity?, callback: BridgeCallback) {
        val context: Context = myActivity!!
        val accountId = StorageHelper.getString(context, "accountId")
        //从服务器拉取用户的name、idNumber、idType等
        val requestBodys = ApiJsonBuilder.toEkycEnquireJson(accountId)
        ApiHub.getApiManager().executeRPC(myActivity, ApiUrls.EKYC_ENQUIRE, requestBodys,
            object : RpcCallback2<BaseBean>(myActivity) {
                override fun onSuccessfull(result: String) {
                    val json = JSON.parseObject(result)
                    val name = json.getString("name")
                    val idNumber = json.getString("idNumber")
                    // getIntValue yields 0 when maxBalance is absent, so walletLimit is then
                    // stored as "0".
                    val maxBalance = json.getIntValue("maxBalance")
                    val idType = json.getString("idType")
                    StorageHelper.putString(context, "name", name)
                    StorageHelper.putString(context, "idNumber", idNumber)
                    StorageHelper.putString(
                        context,
                        "walletLimit",
                        maxBalance.toString()
                    )
                    // A null or empty idType leaves the previously cached idType in place.
                    if (idType != null && idType.isNotEmpty()) {
                        StorageHelper.putString(context, "idType", idType)
                    }
                    val map = JSONObject()
                    // Built after the puts above, so data includes the fresh name, idNumber,
                    // walletLimit and idType.
                    val edit = getProfileEdit(context)
                    map["success"] = true
                    map["data"] = edit
                    debugLog("getProfileResponse=" + map.toJSONString())
                    callback.sendJSONResponse(map)
                }

                override fun hideLoading() {}
                override fun showLoading() {}
                override fun onFailError(errorCode: String?, httpStatus: String?) {
                    sendErrorResult(callback, errorCode, getStatusCode(httpStatus))
                    if (isLimitError(httpStatus)) {
                        return
                    }
                    showErrorDialog(myActivity, errorCode)
                }
            })
    }

    /**
     * Event names passed to logEvent; each one matches the action method that logs it.
     */
    companion object {
        const val EVENT_PROFILE_GET = "getProfile"
        const val EVENT_PROFILE_INFO_UPDATE = "updateProfileInfo"
        const val EVENT_PROFILE_INFO_GET = "getProfileInfo"
        const val EVENT_PROFILE_UPDATE = "updateProfile"
    }

    /**
     * Read from IUserAvatarManager through ServiceLocator on each access, so it reflects any later
     * saveAvatarOssPath call.
     */
    private val avatarOssPath: String
        get() = ServiceLocator.provide(IUserAvatarManager::class.java).avatarOssPath

    /**
     * Assembles the profile reply only from cached storage values; a missing boolean flag defaults
     * to false.
     */
    private fun getProfileEdit(context: Context?): ProfileEdit {
        val avatarImage =
            StorageHelper.getString(context!!, "avatar_image")
        val ossObjectPath = avatarOssPath
        // sessionId is read through PlatformComm.context rather than through the passed context.
        val sessionId = StorageHelper.getString(PlatformComm.context, "sessionId")
        val name = StorageHelper.getString(context, "name")
        val mobileCountryCode =
            StorageHelper.getString(context, "mobileCountryCode")
        val mobileNumber =
            StorageHelper.getString(context, "mobileNumber")
        val email = StorageHelper.getString(context, "email")
        val idType = StorageHelper.getString(context, "idType")
        val idNumber = StorageHelper.getString(context, "idNumber")
        val accountId = StorageHelper.getString(context, "accountId")
        val walletLimit =
            StorageHelper.getString(context, "walletLimit")
        val subscribedNews = StorageHelper.getBoolean(
            context,
            "SUBSCRIBED_NEWS",
            false
        )
        val marketingConsent = StorageHelper.getBoolean(
            context,
            "MARKETING_CONSENT", false
        )
        val tngPlusConsent = StorageHelper.getString(
            context,
            "tngPlusConsent"
        )
        return ProfileEdit.Builder().avatarImage(avatarImage).avatarOssObjectPath(ossObjectPath)
            .sessionId(sessionId).name(name).mobileCountryCode(mobileCountryCode)
            .mobileNumber(mobileNumber).email(email).idType(idType).idNumber(idNumber)
            .accountId(accountId).walletLimit(walletLimit).subscribedNews(subscribedNews)
            .marketingConsent(marketingConsent).tngPlusConsent(tngPlusConsent)
            .build()
    }

    /**
     * Builds a reduced profile holding only the avatar image, the avatar object path and the
     * session id; it is used as the reply to profile updates.
     */
    private fun getProfileEditAvatar(context: Context?): ProfileEdit {
        val avatarImage =
            StorageHelper.getString(context!!, "avatar_image")
        val ossObjectPath = avatarOssPath
        val sessionId =
            StorageHelper.getString(context, "sessionId")
        return ProfileEdit.Builder().avatarImage(avatarImage).avatarOssObjectPath(ossObjectPath)
            .sessionId(sessionId).build()
    }

    /**
     * Final step of updateProfile: stores the avatar fields from the name query response and then
     * replies with getProfileEditAvatar, so data carries these new values.
     */
    private fun handleResponse(
        data: String,
        myActivity: Activity,
        callback: BridgeCallback,
        displayFlag: Boolean
    ) {
        val successData = JSON.parseObject(data)
        val avatarImage = successData.getString("avatar_image")
        val avatarOssObjectPath = successData.getString("avatar_oss_object_path")
        // Must run before getProfileEditAvatar below, which reads these values back from storage.
        StorageHelper.putString(myActivity, "avatar_image", avatarImage)
        val iUserAvatarManager =
            ServiceLocator.provide(IUserAvatarManager::class.java)
        iUserAvatarManager.saveAvatarOssPath(avatarOssObjectPath)
        val map = JSONObject()
        val editAvatar = getProfileEditAvatar(myActivity)
        map["success"] = true
        map["data"] = editAvatar
        debugLog("updateProfileResponse=" + map.toJSONString())
        callback.sendJSONResponse(map)
        if (displayFlag) {
            showToastSuccess(myActivity)
        }
        // Set after the reply and the toast, in both the new and the old name query paths.
        StorageHelper.putBoolean(App.getInstance(), "EKYC_CDD", true)
    }

    /**
     * Runs the name query through NameEnquiryService; the success result is serialized to JSON so
     * that handleResponse can parse it the same way as the old path's RPC response.
     */
    private fun newSearchFriend(
        myActivity: Activity,
        callback: BridgeCallback,
        searchFriendBodys: String,
        displayFlag: Boolean
    ) {
        val request = NameEnquiryService.generateNameRequest(searchFriendBodys)

        NameEnquiryService().nameEnquiry(
            request,
            false,
            {
                this.handleResponse(JsonUtil.toJson(it), myActivity, callback, displayFlag)
            }, {
                // Errors reply with only the exception message and always show the dialog; this
                // path has no limit-error check.
                sendErrorResult(callback, it.message)
                showErrorDialog(myActivity, it.message)
            }
        )
    }

    /**
     * RPC form of the name query, which sends the search friend body to SEARCH_FRIEND.
     */
    private fun oldSearchFriend(
        myActivity: Activity,
        searchFriendBodys: String,
        callback: BridgeCallback,
        displayFlag: Boolean
    ) {
        ApiHub.getApiManager()
            .executeRPCByEnvInfo(myActivity, ApiUrls.SEARCH_FRIEND, searchFriendBodys, object :
                RpcCallback2<BaseBean>(myActivity) {
                override fun onSuccessfull(data: String) {
                    handleResponse(data, myActivity, callback, displayFlag)
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                }

                // Replies without a status code and shows the dialog regardless of isLimitError.
                override fun onFailError(status: String?, httpStatus: String?) {
                    sendErrorResult(callback, status)
                    showErrorDialog(myActivity, status)
                }
            })
    }

    /**
     * apiCustomerUpdateInfo成功后需调用SearchFriend和apiCustomerNameQuery
     */
    private fun apiCustomerNameQuery(
        myActivity: Activity,
        callback: BridgeCallback,
        searchFriendBodys: String,
        displayFlag: Boolean
    ) {
        // getNewNameEnquiryMigration() picks the path: true uses NameEnquiryService and false uses
        // the SEARCH_FRIEND RPC, and both paths end in handleResponse on success.
        val enable = com.iap.ac.android.gradient.b1.c.getNewNameEnquiryMigration()

        if (enable) {
            newSearchFriend(myActivity, callback, searchFriendBodys, displayFlag)
        } else {
            oldSearchFriend(myActivity, searchFriendBodys, callback, displayFlag)
        }
    }

    /**
     * The message comes from the copywriting key edit_profile.popup.updated, falling back to the
     * profile_updated_hint resource, and the toast is shown for 3500 ms.
     */
    private fun showToastSuccess(context: Activity) {
        val hint = LanguageStrings.getCopyWritingString(
            "edit_profile.popup.updated",
            App.getInstance().context.getString(R.string.profile_updated_hint)
        )
        ToastHelper.show(context, text = hint, duration = 3500L)
    }
}
