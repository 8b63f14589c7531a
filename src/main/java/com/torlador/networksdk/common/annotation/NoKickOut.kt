/*
 * A marker retained at runtime with no @Target, so Kotlin's defaults apply.
 */
package com.torlador.networksdk.common.annotation

import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
annotation class NoKickOut
