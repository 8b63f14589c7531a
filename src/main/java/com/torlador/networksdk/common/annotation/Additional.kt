/*
 * A marker for value parameters that stays visible to reflection at runtime.
 */
package com.torlador.networksdk.common.annotation

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Retention(RUNTIME)
@Target(VALUE_PARAMETER)
annotation class Additional
