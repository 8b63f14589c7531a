/*
 * Open base class that gives CBR error dialogs shared retry, go-remit and close labels. Close uses
 * the common module's R, and the other two use the funding module's R.
 */
package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

open class CBRBaseErrorI18n {

    val retry: String
        get() = translate("duitnow.cbr.error.cta_try_again", my.com.dorrevia.funding.R.string.duitnow_cbr_error_cta_try_again)

    val toGoremit: String
        get() = translate("duitnow.cbr.error.cta_goremit", my.com.dorrevia.funding.R.string.duitnow_cbr_error_cta_goremit)

    val close: String
        get() = translate("base.network.weak.alert.close", R.string.common_btn_close)

}
