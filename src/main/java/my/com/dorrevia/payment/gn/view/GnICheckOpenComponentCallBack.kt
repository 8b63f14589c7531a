/*
 * Callback for the sub-wallet open check and its on/off switch. GNStatusChangeCausedBy tells
 * gnOnSwitchStatusChanged whether the change came from the open check, from switching on, or from
 * switching off.
 */
package my.com.dorrevia.payment.gn.view

import my.com.dorrevia.common.model.ResultError

public interface GnICheckOpenComponentCallBack {

    //来源
    enum class GNStatusChangeCausedBy{
        GN_CHECK_OPEN, GN_SWITCH_ON, GN_SWITCH_OFF
    }

    //子钱包开通状态
    fun gnCheckOpenStart(mIsOpen: Boolean)

    //开关：状态改变
    fun gnOnSwitchStatusChanged(mIsOpen: Boolean, causedBy: GNStatusChangeCausedBy)

    //子钱包开通成功
    fun gnCheckOpenSuccess()

    //子钱包开通检查失败
    fun gnCheckOpenFailed(mIsOpen: Boolean, error: ResultError?)

    //开关：开启关闭失败回调
    fun gnOnSwitchOnFailed(errorCode: String?, errorMessage: String?)

    fun gnOnSwitchOnCanceled()

    fun gnOnSwitchOffFailed(code: String?, errorMessage: String?)
}
