/*
 * Supplies the texts of the app-protection warning dialog as read-only properties, each pairing a
 * translation key with a string resource that is passed to translate as its default. Nothing is
 * stored, so every getter calls translate again and each read returns whatever translate gives at
 * that moment.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class AppContentWarningDialogI18n {
    val appProtectionWarningTitle: String
        get() = translate("app.protection.warning.title", R.string.app_protection_warning_title)

    val appProtectionWarningContent: String
        get() = translate("app.protection.warning.content", R.string.app_protection_warning_content)

    val appProtectionWarningSubTitle: String
        get() = translate("app.protection.warning.subtitle", R.string.app_protection_warning_sub_title)

    val appProtectionWarningSubItem1: String
        get() = translate("app.protection.warning.subitem1", R.string.app_protection_warning_sub_item1)

    val appProtectionWarningSubItem2: String
        get() = translate("app.protection.warning.subitem2", R.string.app_protection_warning_sub_item2)

    val appProtectionWarningSubItem3: String
        get() = translate("app.protection.warning.subitem3", R.string.app_protection_warning_sub_item3)

    /**
     * Agree takes its default from the secondary call-to-action resource and Disagree, below, from
     * the primary one, so swapping either resource changes the default label of that button.
     */
    val appProtectionWarningAgree: String
        get() = translate("app.protection.warning.agree", R.string.app_protection_warning_secondary_cta)

    val appProtectionWarningDisagree: String
        get() = translate("app.protection.warning.disagree", R.string.app_protection_warning_primary_cta)
}
