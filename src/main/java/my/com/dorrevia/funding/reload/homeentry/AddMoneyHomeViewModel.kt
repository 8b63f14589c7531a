package my.com.dorrevia.funding.reload.homeentry

import my.com.dorrevia.funding.amcs.FundingAmcsCenter

/**
 * 最小充值金额
 */
val RELOAD_MIN_AMOUNT = FundingAmcsCenter.getMinReloadAmount()

/**
 * 价格分割符
 */
const val MONEY_DIVIDER = ","
