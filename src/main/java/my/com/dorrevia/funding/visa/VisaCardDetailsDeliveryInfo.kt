/*
 * Delivery state of a physical card, including the activation code and the retry counters that
 * decide whether more activation attempts may be made.
 */
package my.com.dorrevia.funding.visa

import java.io.Serializable

class VisaCardDetailsDeliveryInfo : Serializable{
    var extendInfo: VisaCardDetailExtendInfo? = null
    var cardDeliveryId: String = ""
    var trackingId: String = ""
    var activationCode: String = ""
    /**
     * Counts failed activation code entries; canActive compares it with the limit below.
     */
    var invalidActivationCodeCount: Int = 0
    var maxCardActivationRetryAllowed: Int = 0
    var deliveryTrackingUrl: String = ""
    var deliveryStatus: String = ""
    var logisticName: String = ""
    var deliveryModifiedTime: String = ""


    /**
     * True only while failures stay under the limit: 2 of 3 gives true, 3 of 3 gives false. With
     * both counters left at 0, the result is false.
     */
    fun canActive(): Boolean {
        return invalidActivationCodeCount < maxCardActivationRetryAllowed
    }

    /**
     * Sets the failure count equal to the limit, so canActive returns false from then on, until
     * either counter is changed again.
     */
    fun markOverMaxRetry() {
        invalidActivationCodeCount = maxCardActivationRetryAllowed
    }

    /**
     * The output includes the activation code and is labelled
     * CardDetailsResultObjectCardDeliveryInfo.
     */
    override fun toString(): String {
        return "CardDetailsResultObjectCardDeliveryInfo(" +
                "extendInfo=$extendInfo" +
                ", cardDeliveryId='$cardDeliveryId'" +
                ", trackingId='$trackingId'" +
                ", activationCode='$activationCode'" +
                ", invalidActivationCodeCount=$invalidActivationCodeCount" +
                ", maxCardActivationRetryAllowed=$maxCardActivationRetryAllowed" +
                ", deliveryTrackingUrl='$deliveryTrackingUrl'" +
                ", deliveryStatus='$deliveryStatus'" +
                ", logisticName='$logisticName'" +
                ", deliveryModifiedTime='$deliveryModifiedTime')"
    }

}
