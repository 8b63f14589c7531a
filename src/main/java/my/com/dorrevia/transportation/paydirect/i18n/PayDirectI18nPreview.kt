/*
 * Returns fixed English PayDirect text with no key lookup. The coach mark setters and clear do
 * nothing.
 */
package my.com.dorrevia.transportation.paydirect.i18n

import android.view.View

internal class PayDirectI18nPreview : IPayDirectI18n {

    /**
     * Nothing is held here, so there is nothing to release.
     */
    override fun clear() {
    }

    override val payDirectTitle: String
        get() = "PayDirect™"

    override val payDirectChangeCta: String
        get() = "OK"

    /**
     * Full phrases for the page status, unlike the option menu version below, which returns only
     * Enabled or Disabled.
     */
    override fun getPayDirectStatus(isPayDirectEnabled: Boolean): String {
        return if (isPayDirectEnabled) "PayDirect™ enabled" else "PayDirect™ disabled"
    }

    override fun getOptionMenuDialogPayDirectStatus(isPayDirectEnabled: Boolean): String {
        return if (isPayDirectEnabled) "Enabled" else "Disabled"
    }

    /**
     * Leaves the view unchanged, so it keeps whatever text it already had.
     */
    override fun setCoachMarkPayDirectTitle(view: View) {
    }

    override fun setCoachMarkPayDirectContent(view: View) {
    }

    /**
     * The two messages differ only in their last words: off when enabled and on when disabled.
     */
    override fun getPayDirectChangeMessage(isPayDirectEnabled: Boolean): String {
        return if (isPayDirectEnabled) "Your changes will take effect in 24 hours. You can turn it back off anytime." else "Your changes will take effect in 24 hours. You can turn it back on anytime."
    }

    override val payDirectDescription: String
        get() = "By enabling PayDirect™, toll and parking fees will be automatically deducted from your eWallet when paying with your TNG card."

    override val insufficientBalanceTitle: String
        get() = "If your eWallet balance is insufficient:"

    /**
     * This text and the non-eligible one are both returned unconditionally; neither depends on
     * user state here.
     */
    override val insufficientBalanceSosEligible: String
        get() = "For SOS balance eligible users — we will automatically cover your payments at PayDirect™ enabled tolls. Ensure repayment within 24 hours to continue using our services."

    override val insufficientBalanceNonSosEligible: String
        get() = "For non-SOS balance eligible users — toll payments will be deducted from your TNG card."

    override val insufficientBalanceNote: String
        get() = "SOS balance covers tolls for you when your balance is low. Add money to your eWallet regularly to stay worry-free on the road."
}
