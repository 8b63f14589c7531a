package my.com.dorrevia.home.balancecombinev2.balance.config

import java.io.Serializable

/**
 * 余额Drawer中Save 和 Invest模块中Usp文案
 *
 */
class BalanceDrawerUspModal(
    /**
     * 是否显示 SmartSave 一个Amount
     */
    val saveUsp1: Boolean = false,
    /**
     *  是否显示 SmartSave 带了金额
     */
    val saveUspPa: Boolean = false,
    /**
     * 是否显示 Invest 的Usp
     */
    val investUsp: Boolean = false,
    /**
     * saveUspPA 展示的金额
     */
    val saveUspPaValue: String? = null,
    /**
     * Invest 展示的 回报
     */
    val investUspReturnValue: String? = null,
): Serializable
