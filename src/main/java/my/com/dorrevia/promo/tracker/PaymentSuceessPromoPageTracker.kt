/*
 * Shared key and payment-type constants used by the promo tracking code.
 */
package my.com.dorrevia.promo.tracker

const val REWARD_ID = "rewardID"

const val PROMO_PAYMENT_TYPE_OFFLINE = "offline"
