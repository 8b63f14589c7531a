/*
 * Serializable details of points that are due to expire. All fields are nullable and stay null
 * when not set.
 */
package my.com.dorrevia.common.cashback.model.rpc

import java.io.Serializable

class RewardsExpirePointResult : Serializable {
    /**
     * 过期时间
     */
    var expiredDate: String? = null
    /**
     * 积分
     */
    var point: Int? = null
    /**
     * 首页显示
     */
    var isDisplayHomepage: Boolean? = null
}
