/*
 * Shared pixel sizes for the input views, converted from dp once on first access.
 */
@file:JvmName("AmountInputKt")

package com.torlador.uikitsdk.view.input

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

internal val CORNER_RADIUS_8DP = TngDensityUtil.dp2px(8)
internal val PADDING_6DP = TngDensityUtil.dp2px(6)
internal val PADDING_12DP = TngDensityUtil.dp2px(12)
