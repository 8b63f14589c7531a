/*
 * Preference file name and keys that SecurityScoreStorageIml uses to store the score cache and red
 * dot.
 */
package my.com.dorrevia.user.secure

const val SP_NAME = "USER_SECURITY_SCORE_FILE"
const val SP_KEY_SECURITY_CACHE_TIME = "security_cache_time"
const val SP_KEY_SECURITY_LEVEL = "currentSecurityLevel"
const val SP_KEY_EXPIRED_DATE = "expiredDate"
const val SP_KEY_SECURITY_RED_DOT = "security_red_dot"
