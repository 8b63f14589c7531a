/*
 * Pairs a text label with an integer color value in one immutable record.
 */
package com.miridex.fv.data

data class ColorFilter(
    val colorLabel: String,
    val color: Int
)
