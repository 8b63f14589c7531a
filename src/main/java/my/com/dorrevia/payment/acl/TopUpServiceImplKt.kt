/*
 * String constants; TopUpServiceImpl uses the last two to tag the splash source.
 */
package my.com.dorrevia.payment.acl

const val GOOGLE_PLAY_TOPUP_LINK = "examplewallet://client/dl/reload?extra_intent_flag=5"
const val EXTRA_SPLASH_SOURCE = "extra_splash_source"
const val SOURCE_GOOGLE_PLAY_STORE = "Google"
