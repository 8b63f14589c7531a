/*
 * Holds the mode attribute codes that TngRefreshHeader maps to light or dark themes.
 */
package com.torlador.uikitsdk.view.list

private val TAG = TngRefreshHeader::class.java.simpleName

internal const val THEME_LIGHT = 0

internal const val THEME_DARK = 1
