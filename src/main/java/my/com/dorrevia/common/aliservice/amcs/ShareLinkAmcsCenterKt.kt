/*
 * Declares the JSON key that ShareLinkAmcsCenter reads for the redirect link path.
 */
@file:JvmName("ShareLinkAmcsCenterKt")

package my.com.dorrevia.common.aliservice.amcs

internal const val KEY_REDIRECT_LINK = "redirect_link"
