/*
 * Carries NetworkException's default status and message, with no cause or extra fields.
 */
package com.torlador.networksdk.common.model.exception

@Suppress("unused")
class NoResponseFoundException : NetworkException()
