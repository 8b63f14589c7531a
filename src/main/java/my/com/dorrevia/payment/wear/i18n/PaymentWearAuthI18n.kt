/*
 * Gathers the texts for the watch authorisation consent screen: the header, labels for the phone,
 * email, profile name and user ID fields, a personal data banner, the agree button and a footer
 * tip that mentions the watch brand. Every property is a getter over translate, so nothing is
 * cached and each read looks the text up again. The injectable no-argument constructor lets a
 * dependency graph supply the class without setup.
 */
package my.com.dorrevia.payment.wear.i18n

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

@StabilityInferred(parameters = 1)
class PaymentWearAuthI18n @Inject constructor() {
    /**
     * Resolves the brand through getBrand first, then gives it to TNGLangPlaceHolderBuilder and
     * builds against the translated tips text, so callers pass the raw brand string and not a
     * translated one.
     */
    fun getTips(brand: String): String {
        return TNGLangPlaceHolderBuilder(getBrand(brand)).build(
            translate(
                "smartwatch.auth_consent.footer.T&C.new",
                R.string.payment_wear_auth_tips
            )
        )
    }

    val title: String
        get() = translate(
            "miniprogram.auth_consent.header.title",
            R.string.payment_wear_auth_title
        )

    val desc: String
        get() = translate(
            "miniprogram.auth_consent.header.partner_consent_text",
            R.string.payment_wear_auth_desc
        )

    val phoneTitle: String
        get() = translate(
            "smartwatch.auth_consent.mobile_num",
            R.string.payment_wear_auth_phone_title
        )

    val emailTitle: String
        get() = translate(
            "smartwatch.auth_consent.email",
            R.string.payment_wear_auth_email_title
        )

    val nameTitle: String
        get() = translate(
            "smartwatch.auth_consent.profile_name",
            R.string.payment_wear_auth_name_title
        )

    val idTitle: String
        get() = translate(
            "smartwatch.auth_consent.user_id",
            R.string.payment_wear_auth_id_title
        )

    val personalData: String
        get() = translate(
            "miniprogram.auth_consent.banner.title",
            R.string.payment_wear_auth_personal_data
        )

    val personalDataDesc: String
        get() = translate(
            "miniprogram.auth_consent.banner.desc",
            R.string.payment_wear_auth_personal_data_desc
        )

    val agree: String get() = translate(
        "smartwatch.auth_consent.footer.agree_button",
        R.string.payment_wear_auth_agree)


    /**
     * Only an exact, case-sensitive "Huawei" is translated; "huawei" or any other brand, including
     * an empty string, is returned unchanged.
     */
    fun getBrand(brand: String): String {
        return if (brand == "Huawei") translate(
            "smartwatch.brand_name.huawei",
            R.string.payment_wear_auth_brand_huawei
        ) else brand
    }
}
