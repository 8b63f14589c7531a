/*
 * Holds a login error's status and message; the other fields default to empty or false.
 */
package my.com.dorrevia.user.contract

import java.io.Serializable

data class UserLoginErrorBean(
    val status: String,
    val msg: String,
    val phone: String = "",
    val riskChallengeSuccess: Boolean = false,
    val defaultMsg: String = ""
) : Serializable
