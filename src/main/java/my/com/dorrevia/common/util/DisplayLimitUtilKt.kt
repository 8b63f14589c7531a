/*
 * Type keys for DisplayLimitUtil, which keeps separate counts for each type.
 */
@file:JvmName("DisplayLimitUtilKt")

package my.com.dorrevia.common.util

const val BANNER_TYPE = "visa_banner"
const val FULL_PAGE_TYPE = "visa_full_page"
