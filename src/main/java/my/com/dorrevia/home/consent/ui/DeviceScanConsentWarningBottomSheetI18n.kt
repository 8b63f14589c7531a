/*
 * Holds the six texts of the device-scan consent warning sheet: title, message, banner title and
 * message, and both button labels. Each one is resolved a single time at construction by calling
 * twf on a ".android" key, with an Android string resource passed along. The engine and the
 * consent state go to AbsDeviceScanConsentI18n. TranslateEngineImpl is the default engine, and
 * previews pass a mock one. Because the values never change after construction, the fragment keeps
 * the instance keyed on language and state.
 */
package my.com.dorrevia.home.consent.ui

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.home.R

internal class DeviceScanConsentWarningBottomSheetI18n(
    engine: TranslateEngine = TranslateEngineImpl,
    state: String,
) : AbsDeviceScanConsentI18n(engine, state) {
    val title: String = "consent.drawer.title.android".twf(
        R.string.device_scan_drawer_title,
    )

    val message: String =
        "consent.drawer.msg.android".twf(
            R.string.device_scan_consent_drawer_message,
        )

    val bannerTitle: String =
        "consent.drawer.banner.title.android".twf(
            R.string.device_scan_consent_drawer_banner_title,
        )

    val bannerMsg: String =
        "consent.drawer.banner.msg.android".twf(
            R.string.device_scan_consent_drawer_banner_msg,
        )

    val ctaAgree: String =
        "consent.drawer.cta.agree.android".twf(
            R.string.device_scan_consent_drawer_cta_agree,
        )

    val ctaCancel: String =
        "consent.drawer.cta.cancel.android".twf(
            R.string.device_scan_consent_drawer_cta_cancel,
        )
}
