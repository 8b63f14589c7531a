/*
 * Pixel sizes for 8 dp and 21 dp, converted once when this file class loads.
 */
@file:JvmName("HomeNeedAssistanceItemDecorationKt")

package my.com.dorrevia.home.utils

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

val ITEM_DIVIDER_HEIGHT_8: Int = TngDensityUtil.dp2px(8)
val ITEM_DIVIDER_HEIGHT_21: Int = TngDensityUtil.dp2px(21)
