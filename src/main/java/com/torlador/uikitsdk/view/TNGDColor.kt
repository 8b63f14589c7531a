/*
 * Top-level helpers that turn a possibly prefixed hex colour string into a "#"-prefixed code or a
 * Color int. Input is stripped of one of two pooled prefixes and must then be exactly 6 or 8
 * characters long. Otherwise the caller's default, or DEFAULT_COLOR, is used in its place.
 */
package com.torlador.uikitsdk.view

import android.graphics.Color
import stringpool.StringPool

// Runs first in this file's static initialisation, before any pooled string is read
private val stringPoolLoaded = StringPool.load(Class.forName("com.torlador.uikitsdk.view.TNGDColorKt"), 33)

/**
 * After the prefix is removed, a 6- or 8-character code becomes "#" plus those characters, and any
 * other length falls back to the default; only the length is checked here, not the characters.
 */
fun getColorCode(hexString: String?,defaultColor: String? = null): String {
    return if (hexString.isNullOrEmpty()) {
        getDefaultColor(defaultColor)
    } else {
        val formatString = getNoPrefixColorCode(hexString)
        val color = if (isColorIllegal(formatString)) null else "#$formatString"
        color ?: getDefaultColor(defaultColor)
    }
}


fun getDefaultColor(defaultColor: String?): String = defaultColor?: DEFAULT_COLOR

fun isColorIllegal(hexCode: String?): Boolean = (hexCode.isNullOrEmpty() || (!isColorWithAlpha(hexCode) && !isColorWithoutAlpha(hexCode)))

/**
 * The first pooled prefix is tested before the second; a match drops 1 or 2 leading characters
 * respectively, and other input is returned unchanged.
 */
fun getNoPrefixColorCode(hexString: String): String {
    return if (hexString.startsWith(StringPool.get(133))) {
        hexString.substring(1)
    } else {
        if (hexString.startsWith(StringPool.get(135))) hexString.substring(2) else hexString
    }
}

fun isColorWithAlpha(hexCode: String?): Boolean = !hexCode.isNullOrEmpty() && hexCode.length == 8

fun isColorWithoutAlpha(hexCode: String?): Boolean = !hexCode.isNullOrEmpty() && hexCode.length == 6

/**
 * Any parse failure yields Color.BLACK, including failures on a caller-supplied defaultColor,
 * which is never length-checked.
 */
fun getColorFromHexString(hexCode: String?, defaultColor: String? = null): Int {
    val code  = getColorCode(hexCode,defaultColor)
    return try {
        Color.parseColor(code)
    } catch (e: Exception) {
        Color.BLACK
    }
}

/**
 * This is read from the pool during file initialisation, after the load declared above it has run.
 */
@JvmField
val DEFAULT_COLOR: String = StringPool.get(131)
