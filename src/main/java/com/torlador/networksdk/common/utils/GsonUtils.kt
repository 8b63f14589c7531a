/*
 * Shares one lazily created Gson instance for converting values to and from JSON.
 */
package com.torlador.networksdk.common.utils

import com.google.gson.Gson
import java.lang.reflect.Type

private val gson: Gson by lazy { Gson() }
fun <T> fromJson(json: String?, typeOfT: Type?): T = gson.fromJson(json, typeOfT)

fun toJson(obj: Any?): String = gson.toJson(obj)
