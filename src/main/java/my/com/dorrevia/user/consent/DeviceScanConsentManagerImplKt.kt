/*
 * Fixed consent type, category and fallback state used by the manager.
 */
package my.com.dorrevia.user.consent

internal const val CONSENT_TYPE_DEVICE_SCAN = "DEVICE_SCAN_CONSENT"

internal const val CONSENT_CATEGORY_DEVICE_SCAN = "COMPLIANCE"

internal const val CONSENT_STATE_NONE = "NONE"
