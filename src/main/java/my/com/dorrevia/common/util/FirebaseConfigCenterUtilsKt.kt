/*
 * Remote Config key names used by FirebaseConfigCenterUtils for toggle and contingency lookups.
 */
package my.com.dorrevia.common.util

const val TOGGLE_AMCS_REFRESH = "toggle_amcs_refresh"

const val SSL_UNVERIFIED_KICKOUT_CONTINGENCY = "ssl_unverified_kickout_contingency"

const val SP_MIGRATE_EMERGENCY = "sp_migrate_emergency"
