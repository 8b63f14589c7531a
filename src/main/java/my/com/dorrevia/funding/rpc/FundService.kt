package my.com.dorrevia.funding.rpc

/**
 * Limit type value for transfer queries.
 */
private const val TRANSFER_LIMIT_TYPE = "TRANSFER"
