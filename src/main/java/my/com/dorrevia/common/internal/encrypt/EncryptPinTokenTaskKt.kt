/*
 * Scene and type values for pin token requests; getRequest uses the scene value.
 */
@file:JvmName("EncryptPinTokenTaskKt")

package my.com.dorrevia.common.internal.encrypt

internal const val PIN_TOKEN_SCENE_VISA_CARD = "VISA_PREPAID"

internal const val PIN_TOKEN_TYPE_KEY = "DIGEST_KEY"

internal const val PIN_TOKEN_TYPE_CERT = "CERT"
