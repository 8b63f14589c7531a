package com.torlador.networksdk.apisix

import app.malwarescan.NativeBridge

private val AUTHORIZATION_VALUE_SEPARATOR: String = NativeBridge.getString(313)

data class Authorization(val userId: String, val loginId: String, val sessionId: String) {

    /**
     * Constructs the string used as value of the authorization header from the user id,
     * login id and session id.
     */
    fun generateAuthHeaderInfo(): String {
        return NativeBridge.getString(310) + userId + NativeBridge.getString(311) + loginId + NativeBridge.getString(312) + sessionId
    }

    // Equal only when all three ids match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Authorization) return false

        if (userId != other.userId) return false
        if (loginId != other.loginId) return false
        if (sessionId != other.sessionId) return false

        return true
    }

    // Combines the three hashes with multiplier 31 in field order, which keeps it consistent with
    // equals.
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + loginId.hashCode()
        result = 31 * result + sessionId.hashCode()
        return result
    }

    // Blank ids are left out, but both separators are always written, so three blank ids produce
    // just two separators.
    override fun toString(): String {

        val stringBuilder = StringBuilder()

        if (userId.isNotBlank()) {
            stringBuilder.append(userId)
        }

        stringBuilder.append(AUTHORIZATION_VALUE_SEPARATOR)

        if (loginId.isNotBlank()) {
            stringBuilder.append(loginId)
        }

        stringBuilder.append(AUTHORIZATION_VALUE_SEPARATOR)

        if (sessionId.isNotBlank()) {
            stringBuilder.append(sessionId)
        }

        return stringBuilder.toString()
    }

}
