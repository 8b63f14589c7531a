package my.com.dorrevia.home.consent.ui

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.home.R

/**
 * Translated text for the consent page, looked up through twf for the state passed in, like the
 * consent sheet's text.
 */
internal class DeviceScanConsentActivityI18n(
    engine: TranslateEngine = TranslateEngineImpl,
    state: String,
) : AbsDeviceScanConsentI18n(engine, state) {

    fun getHeaderTitle(): String =
        "consent.header.title.android".twf(R.string.device_scan_consent_header_title)

    val headerMsg: String =
        "consent.header.msg.android".twf(R.string.device_scan_consent_header_message)

    val bodyTitle: String =
        "consent.body.title.android".twf(R.string.device_scan_consent_body_title)

    val bodyMsg: String =
        "consent.body.msg.android".twf(R.string.device_scan_consent_body_message)

    val bodyDesc: String =
        "consent.body.desc.android".twf(R.string.device_scan_consent_body_desc)

    val ctaAgree: String =
        "consent.cta.agree.android".twf(R.string.device_scan_consent_cta_agree)

    val ctaCancel: String =
        "consent.cta.cancel.android".twf(R.string.device_scan_consent_cta_cancel)
}
