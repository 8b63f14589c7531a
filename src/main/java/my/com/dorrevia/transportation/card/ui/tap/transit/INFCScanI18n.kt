/*
 * Lists the texts the tap screen shows, so the screen can take either translated strings or fixed
 * preview strings.
 */
package my.com.dorrevia.transportation.card.ui.tap.transit

interface INFCScanI18n {
    val ctaCancel: String
    val nfcDisabledDialogTitle: String
    val nfcDisabledDialogSubtitle: String
    val nfcDisabledDialogCtaSettings: String
    val scanPageTitle: String
    val readyTitle: String
    val readySubtitle: String
    val readyEncodeSubtitle: String
    val scanSuccessTitle: String
    val cancelDialogTitle: String
    val cancelDialogCtaYes: String
    val cancelDialogCtaNo: String

    /**
     * Returns the countdown sentence for a time value the caller has already formatted.
     */
    fun timerText( timer : String ) : String
}
