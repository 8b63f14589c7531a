/*
 * Builds the display strings and default UI states for the combined balance drawer from balances
 * cached as cent strings in BalanceCombineV2Storage. Instance methods first check the eye status
 * given to the constructor and return a masked string when it is LOADING or OFF. Otherwise they
 * parse the cached cents and format them as "RM" amounts. A value that is missing or not a number
 * shows as "RM ----". Companion functions need no instance: they check whether the cache holds
 * every balance the current config requires, give placeholder states, and compare the config's
 * section flags with the flags stored earlier.
 */
package my.com.dorrevia.funding.balance.balanceconfig

import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.balance.model.BalanceDrawerPopupState
import my.com.dorrevia.funding.balance.model.BalanceInvestUIModel
import my.com.dorrevia.funding.balance.model.BalanceSaveUIModel
import my.com.dorrevia.funding.balance.model.BalanceSpendUIModel
import my.com.dorrevia.funding.balance.model.ReloadDrawerPopupState

class BalanceCombineV2Helper(
    private val eyeStatus: EyeStatus,
) {

    companion object {
        private const val DEFAULT_BALANCE_NA = "RM ----"
        private const val DEFAULT_HIDE_BALANCE = "RM ****"
        private const val BALANCE_RM = "RM"

        /**
         * Helper function to get total balance including all enabled sections
         * @return total balance in cents or null if not available
         */
        private fun getTotalBalancesWithConfigAsset(): Long? {
            // Wallet and MMF always count, while save and invest count only when the config
            // enables their section; any counted value that does not parse makes the whole total
            // null, so a partial sum is never shown. Example: wallet "1050", mmf "200", save
            // enabled "300", invest disabled gives 1550.
            val config = BalanceCombineV2Config.balanceCombineV2Config
            val walletBalance = BalanceCombineV2Storage.walletBalance.toLongOrNull() ?: return null
            val mmfBalance = BalanceCombineV2Storage.mmfBalance.toLongOrNull() ?: return null

            var totalBalance = walletBalance + mmfBalance

            if (config.saveSectionEnable) {
                val saveBalance = BalanceCombineV2Storage.saveBalance.toLongOrNull() ?: return null
                totalBalance += saveBalance
            }

            if (config.investSectionEnable) {
                val investBalance = BalanceCombineV2Storage.investBalance.toLongOrNull() ?: return null
                totalBalance += investBalance
            }

            return totalBalance
        }

        /**
         * Helper function to check if balance sections are valid based on config
         * @return true if all enabled sections have valid balance data
         */
        private fun isBalanceValidWithConfig(): Boolean {
            // Always need wallet and mmf balance
            if (BalanceCombineV2Storage.walletBalance.toLongOrNull() == null ||
                BalanceCombineV2Storage.mmfBalance.toLongOrNull() == null) {
                return false
            }

            // Check save balance if enabled
            if (BalanceCombineV2Config.balanceCombineV2Config.saveSectionEnable &&
                BalanceCombineV2Storage.saveBalance.toLongOrNull() == null) {
                return false
            }

            // Check invest balance if enabled
            if (BalanceCombineV2Config.balanceCombineV2Config.investSectionEnable &&
                BalanceCombineV2Storage.investBalance.toLongOrNull() == null) {
                return false
            }

            return true
        }

        fun isCacheAvailable(): Boolean {
            return isBalanceValidWithConfig()
        }

        /**
         * Every amount is the not-available placeholder and the eye status is OFF, so a drawer
         * built from this state starts masked and with no refresh time.
         */
        fun getDefaultBalanceCombineV2State(): BalanceDrawerPopupState {
            return BalanceDrawerPopupState(
                isWalletSafeShield = false,
                displayedTotalBalance = DEFAULT_BALANCE_NA,
                balanceSpend = BalanceSpendUIModel(
                    spendAmount = DEFAULT_BALANCE_NA,
                    eWalletBalance = DEFAULT_BALANCE_NA,
                    goPlusBalance = DEFAULT_BALANCE_NA,
                    goPlusDailyReturnRate = null
                ),
                balanceSave = BalanceSaveUIModel(
                    saveAmount = DEFAULT_BALANCE_NA
                ),
                balanceInvest = BalanceInvestUIModel(
                    investAmount = DEFAULT_BALANCE_NA
                ),
                refreshTime = null,
                partnerCreditFp = null,
                eyeStatus = EyeStatus.OFF
            )
        }

        fun getDefaultReloadBalanceV2State(): ReloadDrawerPopupState {
            return ReloadDrawerPopupState(
                eWalletAmount = DEFAULT_BALANCE_NA,
                goPlusAmount = DEFAULT_BALANCE_NA,
                saveAmount = DEFAULT_BALANCE_NA,
                investAmount = DEFAULT_BALANCE_NA,
                dailyReturnRate = null,
                isLoading = false,
                refreshTime = null
            )
        }

        /**
         * True only when all three section flags in the current config equal the ones persisted in
         * storage; a difference in any one of them gives false.
         */
        fun isBalanceConfigUnchanged(): Boolean {
            val config = BalanceCombineV2Config.balanceCombineV2Config
            val saveMatch = config.saveSectionEnable == BalanceCombineV2Storage.isSaveBalanceSectionEnable()
            val investMatch = config.investSectionEnable == BalanceCombineV2Storage.isInvestBalanceSectionEnable()
            val partnerMatch = config.partnerCreditSectionEnable == BalanceCombineV2Storage.isPartnerCreditSectionEnable()
            return saveMatch && investMatch && partnerMatch
        }
    }

    /**
     * Spend is wallet plus MMF cents, with save and invest left out; if either value fails to
     * parse, the result is the not-available placeholder.
     */
    fun getFormattedSpendBalance(): String {
        if (shouldHideBalance()) return DEFAULT_HIDE_BALANCE

        val mmfBalance = BalanceCombineV2Storage.mmfBalance.toLongOrNull() ?: return DEFAULT_BALANCE_NA
        val walletBalance = BalanceCombineV2Storage.walletBalance.toLongOrNull() ?: return DEFAULT_BALANCE_NA
        val spendBalance = mmfBalance + walletBalance

        return "RM " + TngMoneyUtils.formatDisplay(TngMoneyUtils.convertCentToDollar(spendBalance), true)
    }

    /**
     * The masked check comes first, so a hidden balance is never computed; DataUnavailable covers
     * both a missing required section and an exception thrown while summing.
     */
    fun getFormattedTotalBalanceWithAsset(): String {
        if (shouldHideBalance()) return DEFAULT_HIDE_BALANCE

        val totalBalance = calculateTotalBalanceState()
        return when (totalBalance) {
            is TotalBalanceCombineV2State.DataUnavailable -> DEFAULT_BALANCE_NA
            is TotalBalanceCombineV2State.Success -> formatBalanceWithCurrency(totalBalance.amountInCents)
        }
    }

    fun getFormattedAssetBalance(assetBalanceType: AssetBalanceType): String {
        if (shouldHideBalance()) return DEFAULT_HIDE_BALANCE
        // PARTNER_CREDIT reads the partner credit value stored as partner_credit_fp, which uses
        // the same cent-to-RM formatting as the other types.
        val balanceCent = when (assetBalanceType) {
            AssetBalanceType.SAVE -> BalanceCombineV2Storage.saveBalance
            AssetBalanceType.INVEST -> BalanceCombineV2Storage.investBalance
            AssetBalanceType.WALLET -> BalanceCombineV2Storage.walletBalance
            AssetBalanceType.MMF -> BalanceCombineV2Storage.mmfBalance
            AssetBalanceType.PARTNER_CREDIT -> BalanceCombineV2Storage.partnerCreditBalance
        }.toLongOrNull() ?: return DEFAULT_BALANCE_NA

        return BALANCE_RM + " " + TngMoneyUtils.formatDisplay(TngMoneyUtils.convertCentToDollar(balanceCent), true)
    }

    fun getRotationLabel(): BalanceDrawerPopupState.CTALabelDisplayed? {
        val mmfBalance = BalanceCombineV2Storage.mmfBalance
        val saveBalance = BalanceCombineV2Storage.saveBalance
        val investBalance = BalanceCombineV2Storage.investBalance

        // Only balances that parse to exactly zero qualify, so empty or non-numeric values add no
        // label.
        val eligibleLabel = mutableListOf<BalanceDrawerPopupState.CTALabelDisplayed?>()
        if (mmfBalance.toLongOrNull() == 0L) {
            eligibleLabel.add(BalanceDrawerPopupState.CTALabelDisplayed.LABEL_GO_PLUS_UPGRADE)
        }
        if (saveBalance.toLongOrNull() == 0L) {
            eligibleLabel.add(BalanceDrawerPopupState.CTALabelDisplayed.LABEL_SAVE_SAVE_NOW)
        }
        if (investBalance.toLongOrNull() == 0L) {
            eligibleLabel.add(BalanceDrawerPopupState.CTALabelDisplayed.LABEL_INVEST_GROW_YOUR_MONEY)
        }

        // With no zero balance the invest label is returned anyway, so this function only returns
        // null when the list's first entry is null.
        if (eligibleLabel.isEmpty()) return BalanceDrawerPopupState.CTALabelDisplayed.LABEL_INVEST_GROW_YOUR_MONEY
        if (eligibleLabel.size == 1) return eligibleLabel.first()

        // Any unit other than "WEEK", including a blank one, rotates by day of year.
        val unit = BalanceCombineV2Config.balanceCombineV2Config.labelRotationUnit
        val current = if (unit == "WEEK") {
            TimeUtils.getCurrentWeekOfYear()
        } else {
            TimeUtils.getCurrentDayOfYear()
        }
        // The index steps through the eligible labels as the day or week changes. Example: three
        // eligible labels on day 100 give 100 % 3 = 1, which is the save label.
        val index = current % eligibleLabel.size
        return eligibleLabel[index]
    }

    fun isZeroBalanceCtaEnabled(assetBalanceType: AssetBalanceType): Boolean {
        // Only SAVE and MMF can show a zero-balance call to action, and only when their cached
        // value parses to 0; the other types always return false.
        return when (assetBalanceType) {
            AssetBalanceType.INVEST -> false
            AssetBalanceType.SAVE -> {
                BalanceCombineV2Storage.saveBalance.toLongOrNull() == 0L
            }
            AssetBalanceType.WALLET -> false
            AssetBalanceType.MMF -> {
                BalanceCombineV2Storage.mmfBalance.toLongOrNull() == 0L
            }
            AssetBalanceType.PARTNER_CREDIT -> false
        }
    }

    private fun shouldHideBalance(): Boolean {
        return eyeStatus == EyeStatus.LOADING || eyeStatus == EyeStatus.OFF
    }

    private fun calculateTotalBalanceState(): TotalBalanceCombineV2State {
        // Any exception thrown while reading or summing is logged and turned into DataUnavailable,
        // so the caller's when expression only ever receives one of the two states.
        return try {
            getTotalBalancesWithConfigAsset()?.let { totalBalance ->
                TotalBalanceCombineV2State.Success(totalBalance)
            } ?: TotalBalanceCombineV2State.DataUnavailable
        } catch (e: Exception) {
            LogUtils.e(e, false)
            TotalBalanceCombineV2State.DataUnavailable
        }
    }

    private fun formatBalanceWithCurrency(balanceInCents: Long): String {
        // The placeholder is passed in as the fallback and compared against the result afterwards,
        // so a conversion that returns the fallback shows as not available instead of being
        // formatted.
        val balanceStr = TngMoneyUtils.convertCentToDollar(balanceInCents, DEFAULT_BALANCE_NA)
        return if (balanceStr == DEFAULT_BALANCE_NA) {
            DEFAULT_BALANCE_NA
        } else {
            BALANCE_RM + " " + TngMoneyUtils.formatDisplay(balanceStr, true)
        }
    }
}
