package my.com.dorrevia.common.aliservice.amcs

import kotlin.time.Duration

/**
 * The private constructor means instances are never built directly from outside this class.
 * cacheTTL may be null, while apiTimeout is always set.
 */
class DeviceScanConsentSwitch private constructor(
    val switch: Boolean,
    val cacheTTL: Duration?,
    val apiTimeout: Duration
)
