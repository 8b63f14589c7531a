/*
 * Serializable model of one payment channel offered at the cashier. It covers the channel's
 * identity, its amounts, whether it is selected or disabled (with a reason view), and an optional
 * risk-challenge view for that channel.
 */
package my.com.dorrevia.common.model

import java.io.Serializable

/**
 * Appears in CashierAttribute.channels; a selected channel sits alongside unselected ones in that
 * list.
 */
class CashierChannel : Serializable {
    /**
     * 渠道id
     */
    var instId: String? = null

    /**
     * 渠道类型
     *
     * @see .CHANNEL_TYPE_BALANCE
     */
    var channelType: String? = null

    /**
     * 渠道名称
     */
    var name: String? = null

    /**
     * 渠道品牌
     */
    var payBrand: String? = null

    /**
     * 是否选择此渠道
     */
    var selected: Boolean = false

    /**
     * 支付时扣减金额
     */
    var payAmount: MoneyView? = null

    /**
     * 此支付渠道可用余额
     */
    var availableAmount: MoneyView? = null

    /**
     * 计费index
     */
    var chargeIndex: String? = null

    /**
     * 支付渠道唯一标识
     */
    var channelIndex: String? = null

    /**
     * 支付渠道禁用的原因
     *
     * @see CashierDisableInfoView
     */
    var disableInfoView: CashierDisableInfoView? = null

    /**
     * 此支付渠道是否為不可用
     */
    var disable: Boolean = false

    /**
     * 支付工具类型
     */
    var payToolType: String? = null

    /**
     *  支付渠道人机挑战信息
     * */
    var riskChallengeView: CashierRiskChallengeView? = null

    /**
     * The one known channelType value; channelType is a free string, so compare it against this
     * constant.
     */
    companion object {
        const val CHANNEL_TYPE_BALANCE = "BALANCE"
    }
}
