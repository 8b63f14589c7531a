/*
 * Runtime-retained parameter marker. DownloadFileTask places it on its FileDownloadRequestInfo
 * argument.
 */
package com.torlador.networksdk.filedownload.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class FileDownloadRequest
