/*
 * Divider heights converted from 16 dp and 1 dp to pixels when first loaded.
 */
@file:JvmName("DpConstKt")

package my.com.dorrevia.common.util

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

val ITEM_DIVIDER_HEIGHT_16 = TngDensityUtil.dp2px(16)
val ITEM_DIVIDER_HEIGHT_1 = TngDensityUtil.dp2px(1)
