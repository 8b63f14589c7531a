/*
 * Serializable banner description returned in ApplyInfoQueryV2Response. Every field is nullable:
 * amount is a MoneyView, while times, expiry days, point cost and multiplier values are held as
 * strings, so callers must null-check and parse them.
 */
package my.com.dorrevia.promo.data

import java.io.Serializable

import my.com.dorrevia.common.model.MoneyView

class BannerConfigDto : Serializable{
    var activityId: String? = null
    var logoUrl: String? = null
    var title:String?= null
    var amount: MoneyView? = null
    var unit:String?=null
    var voucherStartTime: String? = null
    var voucherEndTime: String? = null
    var certificateId: String? = null
    var expiryDays: String? = null
    var redeemAwardValue: String? = null
    var pointCost:String?=null
    var bannerType: String? = null
    var multiplierValue:String?=null
    var multiplierBannerUrl:String?=null

}
