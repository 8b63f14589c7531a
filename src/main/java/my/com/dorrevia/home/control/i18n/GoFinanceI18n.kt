/*
 * Exposes the GoFinance header, open-button and tile captions as String properties. Each getter
 * calls translate with a key and a fallback resource every time it is read, so nothing is cached
 * and the class holds no state.
 */
package my.com.dorrevia.home.control.i18n

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

@StabilityInferred(parameters = 1)
class GoFinanceI18n {
    val title: String
        get() = translate("homepage.gofinance.header.title", R.string.home_gofinance_title)

    val msg: String
        get() = translate("homepage.gofinance.header.body", R.string.home_gofinance_msg)

    val open: String
        get() = translate("homepage.gofinance.open.cta", R.string.home_gofinance_cta_open)

    /**
     * All tile captions follow this same pattern. Adding a tile means adding one more key and
     * fallback pair.
     */
    val tileNameRemittance: String
        get() = translate("homepage.gofinance.remit.desc", R.string.home_gofinance_tile_remittance)

    val tileNameVisa: String
        get() = translate("homepage.gofinance.visa.desc", R.string.home_gofinance_tile_visa)

    val tileNameCashLoan: String
        get() = translate("homepage.gofinance.cashloan.desc", R.string.home_gofinance_tile_cashloan)

    val tileNameInvest: String
        get() = translate("homepage.gofinance.invest.desc", R.string.home_gofinance_tile_invest)

    val tileNameCtos: String
        get() = translate("homepage.gofinance.ctos.desc", R.string.home_gofinance_tile_ctos)

    val tileNameInsurance: String
        get() = translate("homepage.gofinance.insure.desc", R.string.home_gofinance_tile_insurance)
}
