/*
 * Returns fixed English title and message text for previews, so the screen renders without i18n
 * lookups. The class is left out of the Jacoco report.
 */
package my.com.dorrevia.transportation.rfid.ui.order.pay.success

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class RfidOrderSuccessI18nPreview : IRfidOrderSuccessI18n {

    override val titleRfidOrder
        get() = "What's next after receiving RFID Tag?"

    override val messageRfidOrder
        get() = "Once you have received your RFID Tag, click the Activate RFID Tag button to link the tag to your eWallet account"

}
