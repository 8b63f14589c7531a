/*
 * Supplies the insecure Wi-Fi screen's texts and illustration, resolved once at construction
 * through translate with keys under security_error.insecure_wifi. Unlike the other error texts
 * here, it has its own primary button string and no translated secondary button text.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class InSecureWifiI18n : SecurityBaseI18n() {
    override val title = translate("security_error.insecure_wifi.title",
        R.string.security_insecure_wifi_title)
    override val body = translate("security_error.insecure_wifi.body",
        R.string.security_insecure_wifi_body)
    override val illustratorId = R.drawable.security_insecure_wifi_error_image
    /**
     * No translate call is made here, so this screen defines no secondary button key.
     */
    override val secondaryCta = ""
    override val buttonCta = translate("security_error.insecure_wifi.button.primary",
        R.string.security_insecure_wifi_cta)
    override val subBodyTitle = translate("security_error.insecure_wifi.sub_body.title",
        R.string.security_insecure_wifi_sub_body_title)
    override val subBodyContentExamples = listOf(
        translate("security_error.insecure_wifi.sub_body.item_one",
            R.string.security_insecure_wifi_sub_body_item_1),
        translate("security_error.insecure_wifi.sub_body.item_two",
            R.string.security_insecure_wifi_sub_body_item_2),
        translate("security_error.insecure_wifi.sub_body.item_three",
            R.string.security_insecure_wifi_sub_body_item_3)
    )
    override val subBodyBottomDescription =
        translate("security_error.insecure_wifi.sub_body.bottom_desc",
            R.string.security_insecure_wifi_sub_body_bottom_text)

    /**
     * Computed on each read rather than stored, and likewise not translated.
     */
    override val stickyTopBannerText: String
        get() = ""
}
