package my.com.dorrevia.funding.transfers.favourite.rpc

/**
 * 通用常量
 */
const val SOURCE_TRANSFER = "TRANSFER"
