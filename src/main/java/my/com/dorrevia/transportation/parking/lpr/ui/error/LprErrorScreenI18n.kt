/*
 * Implements ILprErrorScreenI18n with getters only. Each read calls translate with a text key and
 * a string resource, so no text is cached and each screen gets the current wording. The
 * biz-challenge description and button are different: they come from a CommonMultiLangProvider
 * built anew on each read.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.error

import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

/**
 * The LPR error screen texts, with the same keys as the add-vehicle error dialogs; they are looked
 * up on every read, so a language change shows on the next screen.
 */
class LprErrorScreenI18n : ILprErrorScreenI18n {

    override val vehicleLimitTitle: String
        get() = translate("lpr.add.maxerror.title", R.string.transportation_lpr_vehicle_limit_error_title)

    override val vehicleLimitDesc: String
        get() = translate("lpr.add.maxerror.description", R.string.transportation_lpr_vehicle_limit_error_body)

    override val vehicleLimitCta: String
        get() = translate("lpr.add.maxerror.ok", my.com.dorrevia.ewallet.library.ui.R.string.ok)

    override val pendingTransactionTitle: String
        get() = translate("lpr.error.pending.title", R.string.transportation_lpr_pending_transaction_error_title)

    override val pendingTransactionDesc: String
        get() = translate("lpr.error.pending.description", R.string.transportation_lpr_pending_transaction_error_body)

    override val pendingTransactionReloadCta: String
        get() = translate(
            "lpr.error.pending.reloadnow",
            R.string.transportation_lpr_pending_transaction_error_reload_cta
        )

    /**
     * The close button uses the common close string as its resource rather than an LPR one.
     */
    override val pendingTransactionCloseCta: String
        get() = translate("lpr.error.pending.close", my.com.dorrevia.common.R.string.common_btn_close)

    /**
     * The title uses the generic error-screen key, not an lpr key.
     */
    override val bizChallengeGeneralErrorTitle: String
        get() = translate("error_screen.generic.title", my.com.dorrevia.common.R.string.common_something_went_wrong)

    /**
     * A new provider on each read keeps this getter as uncached as the translate-based ones.
     */
    override val bizChallengeGeneralErrorDesc: String
        get() = CommonMultiLangProvider().uapCommonErrorMsg

    override val bizChallengeGeneralErrorCta: String
        get() = CommonMultiLangProvider().commonOk
}
