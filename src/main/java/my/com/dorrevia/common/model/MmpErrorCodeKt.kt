/*
 * Declares the code string used by MmpErrorCode.CUSTOM_RATE_LIMIT; JvmName fixes the Java class
 * name.
 */
@file:JvmName("MmpErrorCodeKt")

package my.com.dorrevia.common.model

const val CUSTOM_RATE_LIMIT_ERROR_CODE: String = "CUSTOM_RATE_LIMIT_ERROR_CODE"
