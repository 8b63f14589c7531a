package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel

/**
 * Gives each merchant money packet status a distinct integer, one through seven.
 */
enum class MerchantMoneyPacketStatus(val value: Int) {
    Pending(1),
    InProgress(2),
    ExpiringSoon(3),
    Completed(4),
    Expired(5),
    Cancelled(6),
    Failed(7),
}
