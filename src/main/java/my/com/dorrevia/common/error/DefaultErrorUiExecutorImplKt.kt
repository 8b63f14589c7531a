/*
 * Event value that makes the error result listener run its action.
 */
package my.com.dorrevia.common.error

const val DEFAULT_ERROR_PRIMARY_CLICK = "PrimaryClick"
