/*
 * Result of payQuery, made of reload details and card details; both are nullable, so a missing
 * section stays null.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.abl

import java.io.Serializable

import my.com.dorrevia.common.internal.mpaascore.MpResult

class AblPayQueryResponse : MpResult() {
    var reloadInfo: ReloadInfoBean? = null
    var cardInfo: CardInfoBean? = null

    /**
     * Serializable, so it can go into a Bundle or be written with Java serialization; every field
     * is a nullable String.
     */
    class CardInfoBean : Serializable {
        var cardCategory: String? = null
        var cardBrand: String? = null
        var cardIssuerBank: String? = null
        var cardIssuerCountry: String? = null
        var cardType: String? = null
        var cardNo: String? = null
    }
}
