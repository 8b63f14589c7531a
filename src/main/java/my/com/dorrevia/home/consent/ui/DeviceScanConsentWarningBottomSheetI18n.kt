package my.com.dorrevia.home.consent.ui

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.home.R

/**
 * Translated text for the consent sheet. Each field is looked up once, at construction, through
 * twf using the given key and string resource for the state passed in.
 */
internal class DeviceScanConsentWarningBottomSheetI18n(
    engine: TranslateEngine = TranslateEngineImpl,
    state: String,
) : AbsDeviceScanConsentI18n(engine, state) {
    /**
     * The keys end in .android, which keeps them apart from other platforms' keys. The resource
     * ids are paired with them in twf.
     */
    val title: String = twf(
        "consent.drawer.title.android",
        R.string.device_scan_drawer_title,
    )

    val message: String =
        twf(
            "consent.drawer.msg.android",
            R.string.device_scan_consent_drawer_message,
        )

    val bannerTitle: String =
        twf(
            "consent.drawer.banner.title.android",
            R.string.device_scan_consent_drawer_banner_title,
        )

    val bannerMsg: String =
        twf(
            "consent.drawer.banner.msg.android",
            R.string.device_scan_consent_drawer_banner_msg,
        )

    val ctaAgree: String =
        twf(
            "consent.drawer.cta.agree.android",
            R.string.device_scan_consent_drawer_cta_agree,
        )

    val ctaCancel: String =
        twf(
            "consent.drawer.cta.cancel.android",
            R.string.device_scan_consent_drawer_cta_cancel,
        )
}
