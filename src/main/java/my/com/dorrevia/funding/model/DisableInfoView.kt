/*
 * Serializable holder for an account's disable details: start time, time zone, reason, code and
 * remaining minutes, all stored as nullable strings.
 */
package my.com.dorrevia.funding.model

import java.io.Serializable

/**
 * 用户账户状态的冻结原因，禁用码，剩余分钟数等
 */
class DisableInfoView : Serializable {
    public var startTime:String? = null

    public var timeZone:String? = null

    public var disableReason:String? = null

    public var disableCode:String? = null

    public var sustainMins:String? = null



}
