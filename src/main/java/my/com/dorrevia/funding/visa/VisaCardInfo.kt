/*
 * One Visa card as returned by the card query, linking the card details, delivery state and
 * security settings, with design and replacement flags. Its two computed properties read cardInfo
 * and cardStatus each time they are accessed, so they follow later changes to those fields.
 */
package my.com.dorrevia.funding.visa

import java.io.Serializable

import my.com.dorrevia.common.util.toValidString

class VisaCardInfo : Serializable{

    var extendInfo: Map<String, String>? = null
    var cardStatus: String = ""
    var cardDesign: String? = null
    var cardSecuritySetting: CardSecuritySetting? = null
    var cardNo: String = ""
    var cardInfo: VisaCardDetailInfo? = null
    var cardDeliveryInfo: VisaCardDetailsDeliveryInfo? = null
    var cardDesignIconPath: String? = null
    var replaceCardDesign: String? = null
    var replaceCardDesignIconPath: String? = null
    var allowReplace: Boolean = false
    var riskAutoLock: Boolean = false

    /**
     * 获取 cardId
     */
    val cardId: String
        get() = cardInfo?.cardId.toValidString()

    /**
     * Matching is exact and case-sensitive, so "active", an empty string or any unknown value maps
     * to EMPTY. The match uses string literals rather than the enum's status field, so a new
     * status has to be added in both places.
     */
    val visaCardStatus: VisaCardStatus
        get() = when (cardStatus) {
            "INIT" -> VisaCardStatus.INIT
            "ACTIVE" -> VisaCardStatus.ACTIVE
            "ISSUED" -> VisaCardStatus.ISSUED
            "LOCKED" -> VisaCardStatus.LOCKED
            "TERMINATED" -> VisaCardStatus.TERMINATED
            else -> VisaCardStatus.EMPTY
        }


    /**
     * The label CardDetailsResultObjectCardBean differs from the class name, and nested cardInfo
     * and cardDeliveryInfo are printed through their own toString.
     */
    override fun toString(): String {
        return "CardDetailsResultObjectCardBean(" +
                "extendInfo=$extendInfo" +
                ", replaceCardDesign=$replaceCardDesign" +
                ", cardDesignIconPath=$cardDesignIconPath" +
                ", cardNo='$cardNo'" +
                ",cardDesign ='$cardDesign'"+
                ",replaceCardDesign ='$replaceCardDesignIconPath' "+
                " cardStatus='$cardStatus'" +
                ", cardInfo=$cardInfo" +
                ", cardDeliveryInfo=$cardDeliveryInfo)"
    }

}

/**
 * Each status string equals its constant name; EMPTY is the value visaCardStatus falls back to.
 */
enum class VisaCardStatus(val status: String) {
    ISSUED("ISSUED"),
    INIT("INIT"),
    ACTIVE("ACTIVE"),
    LOCKED("LOCKED"),
    TERMINATED("TERMINATED"),
    EMPTY("EMPTY"), // 非handler 处理的类型
}
