/*
 * Holds internal guided-UI defaults, seen from Java as class GuidedUiTypeKt.
 */
@file:JvmName("GuidedUiTypeKt")

package my.com.dorrevia.uikit_v2.guidedui.common.model

/**
 * Default iconSize for CoachMark; ToolTips defaults to 16 instead.
 */
internal const val DEFAULT_GUIDED_UI_ICON_SIZE = 32
internal const val DEFAULT_VISIBLE_MILLIS = 5000L
