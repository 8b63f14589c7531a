/*
 * Bundles login and session identity with an embedded NetworkMobileEnvInfo, which is also
 * Serializable, so both are serialized together.
 */
package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge
import java.io.Serializable

data class NetworkMobileInfo(
    val loginId: String,
    val accountId: String,
    val sessionId: String,
    val programCode: String,
    val autoLogin: Boolean,
    val isLogin: Boolean,
    val appVersion: String,
    val currentLanguage: String,
    val mobileEnvInfo: NetworkMobileEnvInfo,
    val deviceId: String
) : Serializable {
    /**
     * Interleaves NativeBridge strings 731 to 741 with the fields. mobileEnvInfo contributes its
     * own overridden toString text, and autoLogin and isLogin print as true or false.
     */
    override fun toString(): String {
        return NativeBridge.getString(731) + loginId + NativeBridge.getString(732) + accountId +
            NativeBridge.getString(733) + sessionId + NativeBridge.getString(734) + programCode +
            NativeBridge.getString(735) + autoLogin + NativeBridge.getString(736) + isLogin +
            NativeBridge.getString(737) + appVersion + NativeBridge.getString(738) + currentLanguage +
            NativeBridge.getString(739) + mobileEnvInfo + NativeBridge.getString(740) + deviceId +
            NativeBridge.getString(741)
    }
}
