/*
 * Runtime-retained marker for method parameters, so it can be found through reflection.
 */
package com.torlador.networksdk.filedownload.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class FileDownloadHeader
