/*
 * A memberless, runtime-retained annotation restricted to value parameters.
 */
package com.torlador.networksdk.common.annotation

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Retention(RUNTIME)
@Target(VALUE_PARAMETER)
annotation class UapProcessor
