/*
 * Holds balance and account details for one display as mutable properties, with amounts kept as
 * nullable strings.
 */
package my.com.dorrevia.home.dialogs.assets.bean

import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.home.utils.WalletSafeShieldBean
import my.com.dorrevia.payment.api.bean.GnRegionResult

/**
 * Only goCreditStatus, goplusActivated, currentCampaignInterestRate and walletSafeShield have
 * defaults, so callers must supply the other twelve; being a data class, equals and copy cover all
 * sixteen vars.
 */
data class DetailBalanceAccountBeanOld(
    var goCreditStatus: String = "UNKNOWN",
    var goplusActivated: Int = 0,
    var totalBalance: String?,
    var walletBalance: String?,
    var goplusBalance: String?,
    var dailyReturn: String?,
    var goplusBonusReturn: String?,
    var goplusYield: String?,
    var transferableBalance: String?,
    var currentCampaignInterestRate: String?=null,
    var goplusEligible: Boolean,
    var walletSafeShield: WalletSafeShieldBean?=null,
    var goCreditBalance: String?,
    var source: Source,
    var regionBean: GnRegionResult.GnRegionListBean?,
    var partnerCreditFp: String?
)
