package com.torlador.networksdk.apisix.model

import com.torlador.networksdk.apisix.ApiSixObfuscator
import com.torlador.networksdk.apisix.Authorization

/**
 * Inputs for one request signature. userId, loginId and salt are passed together as a single
 * Authorization.
 */
data class ApiSixHashingInfo(
    val timestamp: CharSequence,
    val salt: String,
    val userId: String,
    val loginId: String,
    val requestPath: CharSequence,
    val requestBody: CharSequence,
    val buildEnvironment: String,
) {
    // Builds the obfuscated payload that ApiSixSign signs
    fun generateObfuscatedByteArray() = ApiSixObfuscator.obfuscate(
        timestamp,
        requestPath,
        requestBody,
        Authorization(
            userId,
            loginId,
            salt
        ),
        buildEnvironment
    )
}
