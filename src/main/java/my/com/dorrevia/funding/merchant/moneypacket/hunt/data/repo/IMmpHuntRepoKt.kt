/*
 * Listing paging defaults: five results per page, first page one.
 */
@file:JvmName("IMmpHuntRepoKt")

package my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo

const val MERCHANT_MONEY_PACKET_HUNT_LISTING_MAX_RESULT = 5

const val MERCHANT_MONEY_PACKET_HUNT_LISTING_INITIAL_PAGE = 1
