/*
 * Enumerates the outcomes of a failed money packet claim. ClaimFailedException may carry one as
 * its nullable state, and UNKNOWN covers failures that fit no other entry.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state

enum class ClaimFailureState {
    /**
     * 服务器出错
     */
    SERVICE_UNAVAILABLE,

    /**
     * 无效分享链接
     */
    INVALID_LINK,

    /**
     * 无效红包
     */
    PACKET_INVALID,

    /**
     * 红包已被抢完
     */
    PACKET_FULLY_CLAIMED,

    /**
     * 重复领取 / 已领取
     */
    ALREADY_RECEIVED,

    /**
     * 风控拒绝
     */
    RISK_REJECT,

    /**
     * 超过钱包最大余额
     */
    EXCEED_MAX_BALANCE,

    /**
     * 红包领取处理中
     */
    PENDING,

    /**
     * 未知错误
     */
    UNKNOWN,
}
