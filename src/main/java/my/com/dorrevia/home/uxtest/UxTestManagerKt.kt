/*
 * Section ids used for the local default and for the bottom bar check.
 */
@file:JvmName("UxTestManagerKt")

package my.com.dorrevia.home.uxtest

const val SECTION_BIG3_BANNER = "SECTION_BIG3_BANNER"
const val SECTION_BOTTOM_NAVI = "SECTION_BOTTOM_NAVI"
