/*
 * Holds the medium font name as a compile-time constant, equal to InterFont.Medium().
 */
@file:JvmName("InterFontKt")

package my.com.dorrevia.common.multilingual

const val INTER_MEDIUM = "Inter-Medium"
