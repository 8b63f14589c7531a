package my.com.dorrevia.funding.visa.gocredit;

import android.view.View;

import javax.inject.Inject;

import my.com.dorrevia.common.multilingual.TranslationKt;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.visa.multilanguage.VisaMultiLanguageKeyKt;

/**
 * Texts of the page that leads from the Visa card to GOKredit; each key has a bundled string used
 * when no translation is found.
 */
public class VisaCardCrossGoCreditI18nProvider {

    @Inject
    public VisaCardCrossGoCreditI18nProvider() {
    }

    public void setI18n(View title, View financing, View toGok) {
        TranslationKt.setStrInMultilingual(title, VisaMultiLanguageKeyKt.VISA_CROSS_GOK_TITLE, R.string.fund_visa_cross_gok_title);
        TranslationKt.setStrInMultilingual(financing, VisaMultiLanguageKeyKt.VISA_CROSS_GOK_FINANCING, R.string.fund_visa_cross_gok_financing);
        TranslationKt.setStrInMultilingual(toGok, VisaMultiLanguageKeyKt.VISA_CROSS_GOK_NAVIGATE_TO_GOK, R.string.fund_visa_cross_gok_cta);
    }
}
