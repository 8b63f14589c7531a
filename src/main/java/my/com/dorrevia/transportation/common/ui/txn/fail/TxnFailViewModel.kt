/*
 * Turns a failure reason code (disableType) and server-supplied texts into what the failure screen
 * shows, reading every text through one TxnFailI18n. getErrorTitleMessage picks the dialog's
 * title, message and button, and displaySetPpu builds the pay-method banner from Go+ status and
 * nationality. isShowTnc and showPpu decide whether the terms button and the PPU banner appear,
 * with showPpu answering through a callback rather than a return value. lifecycleObserver passes
 * the shared TxnFailI18n to a caller-supplied function.
 */
package my.com.dorrevia.transportation.common.ui.txn.fail

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.toValidString

@StabilityInferred(parameters = 0)
class TxnFailViewModel(
    private val i18n: TxnFailI18n = TxnFailI18n()
): ViewModel() {

    fun getBtnTncI18n(): String = i18n.getBtnTnc()

    fun getBtnOkI18n(): String = i18n.getBtnOk()

    /**
     * Ignores case, so "sgp" also counts as Singaporean.
     */
    private fun isSingaporean(nationality: String): Boolean = VALUE_NATIONALITY_SINGAPORE.equals(nationality, true)

    // Go+ status is known only for the values 6 and 7
    private fun isGoPlusStatusUnknown(goPlusActivated: Int) =
        (goPlusActivated != 6
                && goPlusActivated != 7)

    /**
     * goPlusItemTitle falls back to the reload text for any value other than 7, so 6 and unknown statuses share
     * it.
     */
    fun displaySetPpu(setupOrReset: Boolean, goPlusActivated: Int, nationality: String): PpuBannerDetail {
        // Example: setupOrReset=false, goPlusActivated=7, nationality "MYS" gives the upgrade Go+
        // text, the reset-PPU text, the option shown and the note visible; with goPlusActivated=5
        // the status is unknown, so the option is hidden and the note is not visible.
        return PpuBannerDetail(
            title = i18n.getFailSetPpuPleaseSelectAnotherOptionToPay(),
            reloadItemTitle = i18n.getFailSetPpuGuidanceReload(),
            goPlusItemTitle = when (goPlusActivated) {
                6 -> i18n.getFailSetPpuReloadGoPlus()
                7 -> i18n.getFailSetPpuUpgradeGoPlus()
                else -> i18n.getFailSetPpuReloadGoPlus()
            },
            quickPaymentItemTitle = if (setupOrReset) i18n.getFailSetPpuGuidanceSetPpu() else i18n.getFailSetPpuGuidanceResetPpu(),
            isGoPlusOptionHidden = isSingaporean(nationality) || isGoPlusStatusUnknown(goPlusActivated),
            isGoPlusNoteVisible = goPlusActivated == 7
        )
    }

    /**
     * isPaymentTxn runs on every call, before disableType is checked. SECURITY_RISK_REJECT shows
     * terms whatever it returns, riskReject only for payment transactions, and both comparisons
     * are case-sensitive.
     */
    fun isShowTnc(isPaymentTxn: () -> Boolean, disableType: String?) =
        (isPaymentTxn() && disableType == "riskReject") || disableType == "SECURITY_RISK_REJECT"

    fun getGoPlusContingencyMessageI18n(): String = i18n.getGoPlusContingencyMessage()

    fun getGoPlusContingencyTitleI18n(): String = i18n.getGoPlusContingencyTitle()

    fun getErrorTitleMessage(
        disableType: String?,
        title: String?,
        message: String?
    ): Triple<String, String, String> {
        // Server texts are used only when both are non-empty: title "Failed" with message "" still
        // falls back to the reason's defaults and drops that title. Reason codes match
        // case-sensitively, and a null or unknown code gets the system-error triple.
        return if (title.isNullOrEmpty() || message.isNullOrEmpty()) {
            when (disableType) {
                "SECURITY_RISK_REJECT" -> {
                    i18n.getSecurityRiskReject()
                }
                "balanceInsufficient" -> {
                    i18n.getInsufficientBalance()
                }
                "disable_type_monthly" -> i18n.getMonthlyLimit()
                "pending" -> i18n.getPending()
                "riskReject" -> i18n.getRiskReject()
                "expiredCard" -> i18n.getExpiredCard()
                "balanceInsufficientEBelia" -> i18n.getInsufficientBalance()
                "disable_type_annual" -> i18n.getAnnualLimit()
                "pendingTxn" -> i18n.getPendingTxnError()
                else -> i18n.getSystemError()
            }
        } else {
            // Server-supplied texts always get the close label, whatever the reason code.
            Triple(title.toValidString(), message.toValidString(), i18n.getBtnClose())
        }
    }

    /**
     * Calls isShow with true for reasons PaymentUtil treats as insufficient balance, with false
     * for expiredCard, and not at all for any other code, so the caller's current state stays as
     * it was.
     */
    fun showPpu(disableType: String?, isShow: (Boolean) -> Unit) {
        // check if the disableType matches with PPU related reasons
        if (PaymentUtil.isDisableTypeBalanceInsufficient(disableType)) {
            isShow.invoke(true)
        } else if ("expiredCard" == disableType) {
            isShow.invoke(false)
        }
    }

    /**
     * Gives the caller the same TxnFailI18n instance that every getter here reads from.
     */
    fun lifecycleObserver(observeI18n: (TxnFailI18n) -> Unit) = observeI18n(i18n)

    companion object {
        private const val VALUE_NATIONALITY_SINGAPORE = "SGP"
    }
}
