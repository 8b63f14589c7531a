// Stand-in for Firebase Remote Config's value (com.google.firebase:firebase-config, not served):
// a config value as text, read in the forms the SDK offers.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue(private val value: String, val source: Int) {

    fun asString(): String = value

    /**
     * Like the SDK: "1", "true", "t", "yes", "y", "on" are true; anything else is false.
     */
    fun asBoolean(): Boolean = value.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    fun asLong(): Long = value.trim().toLongOrNull() ?: 0L

    fun asDouble(): Double = value.trim().toDoubleOrNull() ?: 0.0

    fun asByteArray(): ByteArray = value.toByteArray()

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2
    }
}
