/*
 * Declares private indices for seven time fields, second through year, plus two special marker
 * values.
 */
package my.com.dorrevia.home.utils

private const val SECOND = 0
private const val MINUTE = 1
private const val HOUR = 2
private const val DAY_OF_MONTH = 3
private const val MONTH = 4
private const val DAY_OF_WEEK = 5
private const val YEAR = 6

private const val ALL_SPEC = 99
private const val NO_SPEC = 98
