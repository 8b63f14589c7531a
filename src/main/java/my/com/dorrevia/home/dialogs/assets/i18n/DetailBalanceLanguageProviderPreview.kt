/*
 * Implements IDetailBalanceLanguageProvider with fixed English strings and no translate call, so
 * it needs no language store or context.
 */
package my.com.dorrevia.home.dialogs.assets.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class DetailBalanceLanguageProviderPreview : IDetailBalanceLanguageProvider {
    override val duitNowSectionTitle: String
        get() = "Acme Pay account no."

    override fun getDuitNowShareMessage(userName: String, duitNowAccountId: String): String {
        // The lines follow the real provider's argument order: account name, then account number.
        return "${"My account details"} \n${"Account name:"} $userName\n${"Account number:"} $duitNowAccountId\n${"Bank name:"} Acme Pay"
    }

    override val duitNowSectionCopiedToast: String
        get() = "Copied"
}
