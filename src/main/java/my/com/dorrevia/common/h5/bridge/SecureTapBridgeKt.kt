/*
 * Defines the JS action name used to trigger a secure tap.
 */
@file:JvmName("SecureTapBridgeKt")

package my.com.dorrevia.common.h5.bridge

const val EVENT_TRIGGER_SECURE_TAP = "tngdTriggerSecureTap"
