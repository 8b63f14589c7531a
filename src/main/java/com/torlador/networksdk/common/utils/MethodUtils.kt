/*
 * Reflection helpers that find parameters by annotation type, match methods by exact signature,
 * and index a method's parameter and method annotations by simple class name so later lookups,
 * such as fetching the download request argument, can go by name.
 */
package com.torlador.networksdk.common.utils

import com.torlador.networksdk.common.model.exception.NetworkException
import com.torlador.networksdk.filedownload.annotation.FileDownloadRequest
import com.torlador.networksdk.filedownload.model.FileDownloadRequestInfo
import app.malwarescan.aa
import java.lang.reflect.Method
import java.util.HashMap

fun Method.findIndexWithAnnotation(annotationClass: Class<out Annotation>): Int? {
    for (i in this.parameterAnnotations.indices) {
        for (annotation in this.parameterAnnotations[i]) {
            if (annotation.annotationClass.java == annotationClass) {
                return i
            }
        }
    }
    return null
}

/**
 * Searches public methods, inherited ones included, and returns the first whose return type and
 * ordered parameter types match exactly.
 */
fun findMethod(target: Class<*>, returnType: Class<*>, vararg parameterTypes: Class<*>): Method? {
    for (method in target.methods) {
        if (method.returnType == returnType) {
            if (method.parameterTypes.contentEquals(parameterTypes)) {
                return method
            }
        }
    }
    return null
}

fun findParameterIndexWithAnnotation(annotations: Array<Array<Annotation>>, annotationClass: Class<out Annotation>): Int {
    for (i in annotations.indices) {
        val parameterAnnotations = annotations[i]
        for (annotation in parameterAnnotations) {
            if (annotation.annotationClass.java == annotationClass) {
                return i
            }
        }
    }

    // This variant signals no match with -1 rather than null.
    return -1
}

inline fun <reified T> Method.findParameterWithAnnotation(annotationClass: Class<out Annotation>, args: List<Any>): T? {
    val parameterAnnotations = this.parameterAnnotations ?: return null
    var index = -1
    for (i in parameterAnnotations.indices) {
        val annotations = parameterAnnotations[i] ?: return null
        for (annotation in annotations) {
            if (annotation.annotationClass.java == annotationClass) {
                // There is no break, so the last annotated parameter wins: (@X a, @X b) gives 1.
                index = i
            }
        }
    }

    if (index == -1) {
        return null
    }

    val arg = args[index]
    // T is reified, so this checks the runtime type, and a mismatch throws NetworkException
    // instead of returning null.
    if (arg !is T) {
        throw NetworkException(aa.b(78), aa.b(79))
    }
    return arg
}

fun getFileDownloadInfoArgs(argAnnotationsIndexMap: Map<String, Int>, args: List<Any>): FileDownloadRequestInfo {
    // The key must be built by simple name, the same way initArgAnnotationsMap builds it.
    val index = argAnnotationsIndexMap[FileDownloadRequest::class.java.simpleName]
        ?: throw IllegalArgumentException(aa.b(82))

    // A missing key and a wrongly typed argument raise the same exception.
    val arg = args[index] as? FileDownloadRequestInfo
        ?: throw IllegalArgumentException(aa.b(82))

    return arg
}

fun Method.initArgAnnotationsMap(): Map<String, Int> {
    val method = this
    val map = mutableMapOf<String, Int>()

    val parameterAnnotations = method.parameterAnnotations ?: return HashMap()
    for (i in parameterAnnotations.indices) {
        val annotations = parameterAnnotations[i] ?: return HashMap()
        for (annotation in annotations) {
            val key = annotation.annotationClass.simpleName ?: aa.b(84)
            // A parameter with several annotations is stored under each name, and a name repeated
            // across parameters keeps the last index.
            map[key] = i
        }
    }

    return map
}

fun Method.initMethodAnnotationsMap(): Map<String, Annotation> {
    val method = this
    val map = mutableMapOf<String, Annotation>()

    for (annotation in method.annotations) {
        val key = annotation.annotationClass.simpleName ?: aa.b(87)
        // Annotations sharing a simple name overwrite each other, keeping the last one.
        map[key] = annotation
    }

    return map
}
