package my.com.dorrevia.home.balancecombinev2.balance.config

import java.io.Serializable

/**
 * Every field has a default, so missing JSON keys leave flags false and values null.
 */
class ReloadDrawerUspModal(
    /**
     * 是否显示 Go explore money 文案
     */
    val goUsp: Boolean = false,
    /**
     * 是否显示 SmartSave 一个Amount
     */
    val saveUsp1: Boolean = false,
    /**
     *  是否显示 SmartSave 带了金额
     */
    val saveUspPa: Boolean = false,
    /**
     * saveUspPA 展示的金额
     */
    val saveUspPaValue: String? = null,
): Serializable
