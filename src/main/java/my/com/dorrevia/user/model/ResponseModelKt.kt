/*
 * Holds the status code that ResponseModel accepts as success, exposed to Java under
 * ResponseModelKt.
 */
@file:JvmName("ResponseModelKt")

package my.com.dorrevia.user.model

const val SUCCESS_CODE = "00"
