/*
 * Holds the single Gson instance shared within this module.
 */
@file:JvmName("GsonConvertorKt")

package my.com.dorrevia.common.convertor

import com.google.gson.Gson

internal val gson = Gson()
