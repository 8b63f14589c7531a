/*
 * Groups auth groups, enroll status and a risk-init result into one Serializable value.
 */
package my.com.dorrevia.user.viewmodel

import java.io.Serializable

import my.com.dorrevia.member.RiskInitVerifyResult

class InitVerifyResultWrapper(
    val authGroup: List<String>,
    val enrollStatus: String,
    val riskInitVerifyResult: RiskInitVerifyResult,
    ) : Serializable
