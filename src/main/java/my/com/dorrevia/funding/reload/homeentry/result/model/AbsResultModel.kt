/*
 * Closed, parcelable set of top-up outcomes: success with amount, currency, an optional card and
 * breakdown; one pending instance; risk rejection that returns to reload home unless told
 * otherwise; and failure with optional message, title and card.
 */
package my.com.dorrevia.funding.reload.homeentry.result.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AbsResultModel : Parcelable {

    @Parcelize
    class SuccessModel(
        val bankCardModel: BankCardModel?,
        val isShowPpuBanner: Boolean?,
        val currency: String,
        val amount: String,
        val isFromQuickPayment: Boolean,
        val breakdownModel: BreakdownModel? = null
    ) : AbsResultModel();

    /**
     * An object, so every pending outcome is the same instance.
     */
    @Parcelize
    object PendingModel : AbsResultModel();

    @Parcelize
    class RiskRejectModel(val source: String, val backToReloadHome: Boolean = true) :
        AbsResultModel();

    @Parcelize
    class FailureModel(
        val errorMsg: String?,
        val title: String? = null,
        val bankCardModel: BankCardModel? = null
    ) : AbsResultModel();
}
