/*
 * A memberless marker kept at runtime; without @Target, Kotlin's default targets apply.
 */
package com.torlador.networksdk.common.annotation

import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
annotation class H5RestGet
