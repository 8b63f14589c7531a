/*
 * Holds a file-private null log tag under this JVM class name.
 */
@file:JvmName("ILibUiLoggerKt")

package com.torlador.uikitsdk.view

private val DEFAULT_LOG_TAG: String? = null
