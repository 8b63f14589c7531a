/*
 * Vertical padding of 10dp, in pixels, applied to each denomination tile.
 */
@file:JvmName("TransportationDenomViewAdapterKt")

package my.com.dorrevia.transportation.common.ui.view

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

internal val ITEM_PADDING_10DP = TngDensityUtil.dp2px(10)
