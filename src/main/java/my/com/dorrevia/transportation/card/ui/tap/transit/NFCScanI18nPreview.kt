/*
 * Gives fixed English texts for the same interface, so the screen can be rendered without
 * translation lookups; the class is excluded from the coverage report.
 */
package my.com.dorrevia.transportation.card.ui.tap.transit

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class NFCScanI18nPreview : INFCScanI18n {
    override val ctaCancel: String = " Cancel"
    override val nfcDisabledDialogTitle: String = "Enable NFC"
    override val nfcDisabledDialogSubtitle: String = "This app would like to access NFC on your device. Go to Settings to enable it."
    override val nfcDisabledDialogCtaSettings: String = "Settings"
    override val scanPageTitle: String = "NFC Scan"
    override val readyTitle: String = "Ready to scan"
    override val readySubtitle: String = "Place the card at the back of your mobile phone for 5 seconds"
    override val readyEncodeSubtitle: String = "Place the card at the back of your mobile phone until scan is complete"
    override val scanSuccessTitle: String = "Successful"
    override val cancelDialogTitle: String = "Are you sure you'd like to cancel this transaction?"
    override val cancelDialogCtaYes: String = "Yes"
    override val cancelDialogCtaNo: String = "No"

    /**
     * Appends a plain unit instead of filling a template, so timerText("30") gives "30 secs".
     */
    override fun timerText(timer: String): String {
        return "$timer secs"
    }
}
