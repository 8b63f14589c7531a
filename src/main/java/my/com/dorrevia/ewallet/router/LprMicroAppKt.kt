/*
 * Private string constants for LPR deeplink segments and an id parameter.
 */
@file:JvmName("LprMicroAppKt")

package my.com.dorrevia.ewallet.router

private const val LANDING = "landing"
private const val LPR = "lpr"
private const val LPR_ADD_VEHICLE = "addvehicle"
private const val PARAM_ID = "id"
