/*
 * Holds promotion award details carried inside RewardsResult. Four string fields default to empty
 * strings, so they are never null; the rest stay null until set. Implementing Serializable lets a
 * whole instance be passed along.
 */
package my.com.dorrevia.promotion.goyang.data

import java.io.Serializable
import my.com.dorrevia.common.model.MoneyView

class PromotionInfoQueryVo : Serializable {

    var activityId: String = ""

    var prizeType: String = ""

    var redeemAwardValue: String = ""

    var awardType: String = ""

    var amount: MoneyView? = null

    var certificateId: String? = null

    var expiredTime: String? = null

    var activeTime: String? = null

    var applyStatus: String? = null

    var unit: String? = null

    var validType: String? = null

    var expiryDays: String? = null

    var expiryHours: String? = null

    var upToIndicator: Boolean? = null

    var redeemSceneDesc: String? = null
}
