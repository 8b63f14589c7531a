/*
 * Opens a merchant mini program from a deeplink. A path ending in registerMerchantApp goes
 * straight to the registration mini program. Any other path queries the user's session through
 * IMerchantApi, and the onboarding result chooses between the merchant mini program and the
 * registration one. A loading indicator wraps the query unless the emergency flag is on.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.mWSessionExceptionHandleEmergency
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.h5.bridge.MiniProgramEnterBridge
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.rpc.IMerchantApi

/**
 * @Description: 商家小程序入口
 */
class MerchantMiniProgramMicroApp : BaseMicroAppImp() {

    override fun launch(
        activity: Activity?,
        pathList: List<String>,
        map: Map<String, String>
    ) {
        // Only the last segment is checked, so [a, b, registerMerchantApp] matches, while an empty
        // list falls through to the session query.
        if (pathList.isNotEmpty() && "registerMerchantApp" == pathList[pathList.size - 1]) {
            //如果是注册商家小程序的deeplink，无需请求直接走注册的小程序
            val registerMPID = ClientHelper.getTngBuildConfig().merchantToRegisterId
            MiniProgramEnterBridge.enterMerchantMiniProgram(activity, map, registerMPID)
            return
        }
        queryStatusAndGoToMerchant(activity, map)
    }

    /**
     * 查询用户注册状态，根据注册状态跳转商户端/注册端小程序入口
     * @param context 启动小程序的上下文
     * @param param deeplink里的参数
     */
    @VisibleForTesting
    fun queryStatusAndGoToMerchant(context: Activity?, param: Map<String, String>?) {

        //获取用户id
        val accountId: String? =
            Hummingbird.provide(ILoginStorage::class.java).getAccountId()

        //执行注册会话查询
        val merchantApi: IMerchantApi = Hummingbird.provide(IMerchantApi::class.java)

        // The flag is read once so that showing and hiding the loading indicator and the error
        // dialog all follow the same value, even if the flag changes while the request is pending.
        val isSessionHandleEmergency = mWSessionExceptionHandleEmergency
        if (!isSessionHandleEmergency) {
            showLoading(context)
        }

        // A null account id is sent as an empty string; the first lambda handles success and the
        // second handles failure.
        merchantApi.sessionQuery(accountId.orEmpty(), {

            if (!isSessionHandleEmergency) {
                hideLoading(context)
            }
            //isUserOnboarding：注册状态，true：已完成注册，false：未完成注册
            if (it.isUserOnboarding()) {//已完成注册，进入商户小程序
                MiniProgramEnterBridge.enterMerchantMiniProgram(context, param)
            } else {//未完成注册，进入注册小程序
                val registerMPID = ClientHelper.getTngBuildConfig().merchantToRegisterId
                MiniProgramEnterBridge.enterMerchantMiniProgram(context, param, registerMPID)
            }
        }, {
            // With the emergency flag on, a failure shows no dialog, and nothing is hidden because
            // no loading indicator was shown.
            if (!isSessionHandleEmergency) {
                hideLoading(context)
                dealErrorDialog(context, it.errorCode)
            }
        })

    }
}
