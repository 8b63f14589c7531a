/*
 * Combines three gray-scale switches for the RTP feature. The RTP channel counts as in use only
 * when both the main switch and the channel switch are open. The contingency dialog shows only
 * when that holds and its own switch is open. Because && short-circuits, later switches are not
 * queried once an earlier one is closed.
 */
package my.com.dorrevia.common.aliservice.amcs

/**
 * RTP 相关请求统一中心
 */
object RtpAmcsCenter {
    private const val MAIN_FEATURE_SWITCH = "duitnow_oneline_banking_switch"
    private const val CHANNEL_SWITCH = "duitnow_oneline_banking_user_switch"
    private const val CONTINGENCY_DIALOG_SWITCH = "duitnow_oneline_banking_contingency"

    /**
     * RTP的主功能开关，用于整个RTP基础功能
     */
    fun isMainFeatureSwitchOn(): Boolean {
        return MAIN_FEATURE_SWITCH.isGrayScaleOpen()
    }

    /**
     * RTP的渠道开关，用于区分DuitNow OBW渠道和新的RTP渠道
     */
    fun isRtpChannelSwitchOn(): Boolean {
        return CHANNEL_SWITCH.isGrayScaleOpen()
    }

    /**
     * 是否开启紧急情况下的弹窗提示
     */
    fun isContingencyDialogSwitchOn(): Boolean {
        // 只有在当前用户使用的是RTP渠道的前提下，才会真实拉取这个原子能力
        return isUsingRtpChannel() && CONTINGENCY_DIALOG_SWITCH.isGrayScaleOpen()
    }

    // helper methods
    fun isUsingRtpChannel(): Boolean {
        // Both switches must be open, so a main switch that is open with a closed channel switch
        // gives false.
        return isMainFeatureSwitchOn() && isRtpChannelSwitchOn()
    }
}
