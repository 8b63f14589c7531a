/*
 * Reified String extensions that forward to GsonUtil, taking the target class from the type
 * argument.
 */
@file:JvmName("GsonUtilKt")

package com.miridex.utility.utils

inline fun <reified T> String.fromJson(): T? {
    return GsonUtil.fromJson(this, T::class.java)
}

inline fun <reified T> String.fromJsonToList(): List<T>? {
    return GsonUtil.fromJsonToList(this, T::class.java)
}
