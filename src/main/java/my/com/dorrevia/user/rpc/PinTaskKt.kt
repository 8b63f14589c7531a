@file:JvmName("PinTaskKt")

package my.com.dorrevia.user.rpc

/**
 * Reset PIN Before Login
 */
const val RESET_PIN_BEFORE_LOGIN = "RESET_PIN_BEFORE_LOGIN"

/**
 * Reset PIN after Login
 */
const val RESET_PIN_AFTER_LOGIN = "RESET_PIN_AFTER_LOGIN"
