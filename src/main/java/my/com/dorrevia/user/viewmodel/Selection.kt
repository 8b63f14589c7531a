/*
 * Pairs a fixed id with a toggleable enable flag; equality compares both fields.
 */
package my.com.dorrevia.user.viewmodel

data class Selection(
    val id: String,
    var enable: Boolean,
)
