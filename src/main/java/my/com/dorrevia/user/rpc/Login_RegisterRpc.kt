/*
 * Defines five access-code string constants, one for each flow the constant names.
 */
package my.com.dorrevia.user.rpc

const val LOGIN_ACCESS_CODE = "APP_LOGIN"

const val REGISTRATION_ACCESS_CODE = "APP_REG"

const val FORGOT_PIN_ACCESS_CODE = "FORGOT_PIN"

const val ACC_RECOVERY_ACCESS_CODE = "ACC_RECOVERY"

const val CHANGE_PHONE_ACCESS_CODE = "CHG_MOBILE"
