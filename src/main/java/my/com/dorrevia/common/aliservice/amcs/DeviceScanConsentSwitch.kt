package my.com.dorrevia.common.aliservice.amcs

import kotlin.time.Duration

/**
 * The internal constructor means instances are built only inside this module (UserConsentAmcsCenter).
 * cacheTTL may be null, while apiTimeout is always set.
 */
class DeviceScanConsentSwitch internal constructor(
    val switch: Boolean,
    val cacheTTL: Duration?,
    val apiTimeout: Duration
)
