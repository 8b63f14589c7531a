package my.com.dorrevia.funding.moneypacket.receive.ui

/**
 * Claim-type values; the case differs between the two, so compare them exactly.
 */
const val MONEY_PACKET_CLAIM_TYPE_QR = "QR"
const val MONEY_PACKET_CLAIM_TYPE_URL = "url"
