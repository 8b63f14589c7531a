/*
 * Keys naming the two CDP spaces read for header and content.
 */
package my.com.dorrevia.merchant.near_me.discover.ui

const val NEAR_ME_THEMATIC_HEADER = "NEAR_ME_THEMATIC_HEADER"

const val NEAR_ME_THEMATIC_SPACE = "NEAR_ME_THEMATIC_SPACE"
