/*
 * A runtime-retained annotation that carries one subUrl string and uses Kotlin's default targets.
 */
package com.torlador.networksdk.common.annotation

import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
annotation class RestGet(val subUrl: String)
