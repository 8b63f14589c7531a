package my.com.dorrevia.common.security.shielding.utils

import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isSwitchOn

/**
 * App shielding is on unless the remote switch "app_shield_switch" is set off; with no setting it
 * stays on.
 */
fun isAppShieldEnabled(): Boolean = getStringConfig("app_shield_switch")?.isSwitchOn() ?: true
