/*
 * Wraps one shared Gson with default settings, used to parse JSON into a class, a list of a class
 * or any Type, and to serialize objects back to JSON.
 */
package com.miridex.utility.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtil {
    private val gson: Gson = GsonBuilder()
        .create()

    fun <T> fromJson(json: String, clazz: Class<T>): T =
        gson.fromJson(json, clazz)

    fun <T> fromJsonToList(json: String, clazz: Class<T>): List<T> {
        // Builds List<clazz> as a reflective Type so that Gson creates elements of clazz rather
        // than generic maps.
        val type: Type = TypeToken.getParameterized(List::class.java, clazz).type
        return gson.fromJson(json, type)
    }

    fun <T> fromJson(json: String, typeOfT: Type): T {
        return gson.fromJson(json, typeOfT)
    }

    fun toJson(obj: Any): String = gson.toJson(obj)
}
