/*
 * Lets a raw Int cent count become a TngAmount, e.g. 8.centToAmount prints as 0.08.
 */
package my.com.dorrevia.common.fund

val Int.centToAmount get() = TngAmount.cent(this)
