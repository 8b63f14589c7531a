/*
 * Type key for the P2P seller banner, used for lookup and caching.
 */
package my.com.dorrevia.funding.transfers.pages.receive.banner

const val KEY_P2P_SELLER = "KEY_P2P_SELLER"
