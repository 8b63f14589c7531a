/*
 * Naming constants; SP_KEY_SUFFIX prefixes per-user file names.
 */
package my.com.dorrevia.common.internal.preferences

const val SP_KEY_SUFFIX = "SpKey"

const val SP_KEY_REGION = "SpKeyRegion"
