/*
 * Card details within a card record: id, name, type, status, issuance type, masked number, expiry
 * and PIN change time, with non-null string fields defaulting to empty and primary to false.
 */
package my.com.dorrevia.funding.visa

import java.io.Serializable

class VisaCardDetailInfo : Serializable{

    var extendInfo: VisaCardDetailExtendInfo? = null
    var cardId: String = ""
    var cardName: String = ""
    var cardType: String = ""
    var cardStatus: String = ""
    var cardIssuanceType: String = ""
    var externalId: String = ""
    var primary: Boolean = false
    var maskedNumber: String = ""
    var expiryDate: String = ""
    var pinSetModifiedTime: String = ""

    /**
     * The label printed here is CardDetailsResultObjectCardInfoBean rather than the class name,
     * and the printed fields stop at expiryDate, leaving out pinSetModifiedTime.
     */
    override fun toString(): String {
        return "CardDetailsResultObjectCardInfoBean(" +
                "extendInfo=$extendInfo" +
                ", cardId='$cardId'" +
                ", cardName='$cardName'" +
                ", cardType='$cardType'" +
                ", cardStatus='$cardStatus'" +
                ", cardIssuanceType='$cardIssuanceType'" +
                ", externalId='$externalId'" +
                ", primary=$primary" +
                ", maskedNumber='$maskedNumber'" +
                ", expiryDate='$expiryDate')"
    }
}
