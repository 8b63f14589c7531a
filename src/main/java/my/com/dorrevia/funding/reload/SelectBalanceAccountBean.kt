/*
 * Serializable holder for wallet, goplus and goCredit balances and their flags, along with a
 * Source and a region. Each property is a mutable JvmField, so Java code reads and writes it as a
 * plain field, and the amounts are kept as strings.
 */
package my.com.dorrevia.funding.reload

import java.io.Serializable
import kotlin.jvm.JvmField
import my.com.dorrevia.common.aliservice.amcs.Source

@Deprecated(message = "may not need all these fields, wait to refactor")
class SelectBalanceAccountBean(
    @JvmField var walletBalance: String?,
    @JvmField var goplusActivated: Int,
    @JvmField var goplusBalance: String?,
    @JvmField var goplusYield: String?,
    @JvmField var isLimitGoplus: Boolean,
    @JvmField var currentCampaignInterestRate: String?,
    @JvmField var goCreditBalance: String?,
    @JvmField var goCreditStatus: String?,
    @JvmField var showGoCredit: Boolean,
    @JvmField var source: Source,
    @JvmField var region: String?
) : Serializable
