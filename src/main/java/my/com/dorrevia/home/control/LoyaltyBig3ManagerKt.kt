@file:JvmName("LoyaltyBig3ManagerKt")

package my.com.dorrevia.home.control

/**
 *  PROMO_STAMPCARD 活动名
 */
private const val PROMO_STAMPCARD = "PROMO_STAMPCARD"
