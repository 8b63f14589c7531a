package my.com.dorrevia.funding.tnt.conversion.biz.calculator

/**
 * Tells which bound limits a transfer.
 */
enum class TransferLimitType {
    /**
     * The limit for transferring specifically refers to the balance.
     */
    BALANCE,

    /**
     * The limit for transferring specifically refers to the user limit.
     */
    USERLIMIT
}
