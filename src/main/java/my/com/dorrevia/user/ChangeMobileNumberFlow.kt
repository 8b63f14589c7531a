/*
 * Runs the change-of-mobile-number step from an activity. When a remote switch is on, it runs risk
 * verification, with face allowed if the cached member check permits it, and on success opens the
 * change-phone screen. When the switch is off, it opens the security-question route. The optional
 * callback marks when the step is over: after navigation, on dismissal of the limit dialog,
 * through a toast's action listener, or at once when nothing is shown. A finishing or destroyed
 * activity makes either method return without calling it.
 */
package my.com.dorrevia.user

import app.dialog.ToastActionListener
import my.com.dorrevia.member.getMobileInfo
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.config.UserEventTrack
import my.com.dorrevia.user.model.UapVerifyExecutor
import my.com.dorrevia.user.router.UserRouter

class ChangeMobileNumberFlow(
    val memberStorage: IMemberInfoStorage,
    val executor: UapVerifyExecutor
) {

    /**
     * 开始刷脸验证，成功后进入切换手机号页面
     */
    private fun startFaceVerify(base: BaseActivity, callback: (() -> Unit)? = null) {
        if (base.isFinishing() || base.isDestroyed()) {
            return
        }
        // Loading is shown before the asynchronous call. Both the success branch and the fail
        // branch hide it first, so it stays visible only while verification is pending.
        base.showLoading()
        executor.riskInitVerify(
            sceneType = "CHANGE_MOBILE_NUMBER",
            faceEnable = memberStorage.getMemberCheckAbleFromCache().isFaceEnable(),
            success = {
                base.hideLoading()
                val loginStorage = Hummingbird.provide(ILoginStorage::class.java)
                val mobileStorage = provider(IMobileInfoStorage::class.java)
                UserEventTrack.setNumberEntryChangeMobile()
                UserRouter.navigateToChangePhone(
                    context = base,
                    sessionId = loginStorage.getSessionId(),
                    loginId = loginStorage.getLoginId(),
                    securityId = it.verifiedId.toValidString(),
                    countryCode = mobileStorage.getMobileInfo().queryCountryCode(),
                    mobileNumber = mobileStorage.getMobileInfo().queryMobileNumber()
                )
                callback?.invoke()
            },
            fail = { rpcResultCode, rpcResultMessage ->
                base.hideLoading()
                if (rpcResultCode == "1002") {
                    // For code 1002 the callback is deferred until the limit dialog is dismissed.
                    base.showLimitDialog(dismissListener = { callback?.invoke() })
                } else {
                    // A non-empty server message always wins, even for code 1003. If the message
                    // is empty and the code is 1003, nothing is shown and the callback runs at
                    // once. If the message is empty and the code is anything else, such as "500",
                    // the generic not-successful text is toasted.
                    val message = when {
                        rpcResultMessage.isNotEmpty() -> rpcResultMessage
                        rpcResultCode == "1003" -> ""
                        else -> CommonMultiLangProvider().requestNotSuccess
                    }
                    if (message.isNotEmpty()) {
                        base.showToast(message, null, ToastActionListener { callback?.invoke() })
                    } else {
                        callback?.invoke()
                    }
                }
            }
        )
    }

    /**
     * 刷脸开关打开时使用刷脸切换手机号，否则使用安全问题验证切换手机号
     */
    fun checkAuthProductToChangePhone(base: BaseActivity, callback: (() -> Unit)? = null) {
        if (base.isFinishing() || base.isDestroyed()) {
            return
        }
        // With the switch on, verification needs a network. Without one, a weak-connection toast
        // is shown and verification never starts.
        if (DrabelioAmcsCenter.isChangePhoneNoOpen()) { //刷脸开关打开
            if (base.isNetConnected())
                startFaceVerify(base, callback)
            else
                base.showToast(
                    CommonMultiLangProvider().connectionWeakMsg,
                    null,
                    ToastActionListener { callback?.invoke() })
        } else {
            // With the switch off, the callback runs right after navigation is requested, without
            // waiting for that screen's result.
            UserRouter.navigateToSqVerifyByChangePhone(base)
            callback?.invoke()
        }
    }
}
