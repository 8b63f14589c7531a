/*
 * Bundles the formatted text for the balance drawer popup: the total, the spend, save and invest
 * figures, the refresh time, the eye status and an optional call-to-action label.
 */
package my.com.dorrevia.funding.balance.model

import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.funding.balance.balanceconfig.AssetBalanceType

data class BalanceDrawerPopupState(
    val isWalletSafeShield: Boolean,
    val displayedTotalBalance: String,
    val balanceSpend: BalanceSpendUIModel,
    val balanceSave: BalanceSaveUIModel,
    val balanceInvest: BalanceInvestUIModel,
    val refreshTime: String?,
    val partnerCreditFp: String?,
    val eyeStatus: EyeStatus,
    val showCTALabel: CTALabelDisplayed? = null,
) {
    /**
     * Each label carries the balance section it belongs to, so the label for the MMF section is
     * LABEL_GO_PLUS_UPGRADE.
     */
    enum class CTALabelDisplayed(val section: AssetBalanceType) {
        LABEL_GO_PLUS_UPGRADE(AssetBalanceType.MMF),
        LABEL_SAVE_SAVE_NOW(AssetBalanceType.SAVE),
        LABEL_INVEST_GROW_YOUR_MONEY(AssetBalanceType.INVEST)
    }
}
