/*
 * String constants for the bottom bar: visibility values, item types, theme names, and the JSON
 * keys used for the middle icon.
 */
@file:JvmName("HomeBottomBarAmcsCenterKt")

package my.com.dorrevia.home.bottombar

const val BOTTOM_BAR_VISIBLE = "true"

const val BOTTOM_BAR_AUTO = "auto"

const val BOTTOM_BAR_INVISIBLE = "false"

const val BOTTOM_BAR_ITEM_TYPE_COMMON = "COMMON"

const val BOTTOM_BAR_ITEM_TYPE_PRODUCT = "PRODUCT"

const val BOTTOM_BAR_BLUEBG = "blueBackground"

const val BOTTOM_BAR_TOPLINE = "topLine"


const val BOTTON_NAVI_ID = "id"

const val BOTTON_NAVI_IMG_URL = "imageUrl"

const val BOTTON_NAVI_DEEPLINK = "deeplink"

const val BOTTON_NAVI_MID_ICON = "middleIcon"
