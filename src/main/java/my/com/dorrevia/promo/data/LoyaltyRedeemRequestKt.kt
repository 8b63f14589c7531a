/*
 * Scene type shared by both loyalty redeem requests, exposed to Java through
 * LoyaltyRedeemRequestKt.
 */
@file:JvmName("LoyaltyRedeemRequestKt")

package my.com.dorrevia.promo.data

const val LOYALTY_REDEEM_ZCONNECT = "LOYALTY_REDEEM_ZCONNECT"
