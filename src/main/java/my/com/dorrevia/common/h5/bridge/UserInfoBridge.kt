/*
 * Returns the signed-in user's identity and contact details to an H5 page as one JSON object. Both
 * entry points hand a Context to the private getUserInfo. It reads account, session and login ids
 * from ILoginStorage, the accept language from TNGLanguageStoreManager, nationality and email from
 * KeyValueStore, and mobile number and country code from the mobile info storage. exec uses the
 * current top activity, while the annotated action uses the app context from ApiContext after its
 * checks.
 */
package my.com.dorrevia.common.h5.bridge

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.content.Context
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = UserInfoBridge.EVENT_USER_INFO)
class UserInfoBridge : BaseBridge() {

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {

        val activity = TopActivityProvider.getInstance().currentActivity
        // With no top activity, no response is sent at all, not even a failure.
        if (activity != null) {
            val userInfo = getUserInfo(activity)
            callback?.sendJSONResponse(userInfo)
        }
    }


    @ActionFilter
    fun getUserInfo(@BindingApiContext apiContext: ApiContext?, @BindingCallback callback: BridgeCallback?) {

        logEvent(EVENT_USER_INFO)
        // The callback is checked before the activity, and either failure returns before any
        // storage is read.
        if (!isCallBackValid(callback)) {
            return
        }
        if (!isActivityValid(apiContext, callback)) {
            return
        }
        // The !! holds because isActivityValid has just passed for this apiContext.
        val appContext = apiContext!!.appContext
        val userInfo = getUserInfo(appContext)

        callback?.sendJSONResponse(userInfo)
    }


    /**
     * Builds eight fields and renames two sources: userId holds the account id and
     * selectedLanguage holds the accept language.
     */
    private fun getUserInfo(activity: Context): JSONObject{
        val loginStorage = provider(ILoginStorage::class.java)
        val accountId = loginStorage.getAccountId()
        val sessionId = loginStorage.getSessionId()
        val loginId = loginStorage.getLoginId()
        val acceptLanguage = TNGLanguageStoreManager.acceptLanguage
        val nationality = KeyValueStore.getString(activity, "nationality")
        val email = KeyValueStore.getString(activity, "email")

        val mobileInfoStorage = provideIMobileInfoStorage()
        val mobileNumber = mobileInfoStorage.queryMobileNumber()
        val countryCode = mobileInfoStorage.queryCountryCode()

        val userInfo = JSONObject()
        userInfo["userId"] = accountId
        userInfo["sessionId"] = sessionId
        userInfo["loginId"] = loginId
        userInfo["selectedLanguage"] = acceptLanguage
        userInfo["nationality"] = nationality
        userInfo["email"] = email
        userInfo["mobileNumber"] = mobileNumber
        userInfo["mobileCountryCode"] = countryCode

        // Only the key names are logged, so the personal values stay out of the log.
        LogUtils.i("JSAPI." + UserInfoBridge::class.java.simpleName + ".getUserInfo.response: ${userInfo.keys}")
        return userInfo
    }

    companion object {
        const val EVENT_USER_INFO = "getUserInfo"
    }
}
