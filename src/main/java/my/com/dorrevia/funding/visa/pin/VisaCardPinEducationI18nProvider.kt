package my.com.dorrevia.funding.visa.pin

import android.view.View
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.funding.R

/**
 * Texts of the sheet that explains the two PINs after a PIN update (the card PIN for the card,
 * the eWallet PIN for the app).
 */
class VisaCardPinEducationI18nProvider @Inject constructor() {

    fun setUpdateTitle(title: View) {
        title.setStrInMultilingual("visacard.pin.education.update_title", R.string.fund_visa_pin_education_update_title)
    }

    fun setOk(ok: View) {
        ok.setStrInMultilingual("visacard.action.ok", R.string.fund_OK)
    }
}
