/*
 * Spacing of 8dp, in pixels, placed between denomination grid cells.
 */
@file:JvmName("TransportationDenomViewKt")

package my.com.dorrevia.transportation.common.ui.view

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

val GRID_PADDING_8DP = TngDensityUtil.dp2px(8)
