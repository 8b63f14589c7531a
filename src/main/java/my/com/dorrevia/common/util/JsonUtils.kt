/*
 * Thin wrappers over fastjson that turn JSON text into objects, lists or a JSONObject, and objects
 * back into compact or pretty-printed text. Parse failures propagate to the caller, except in the
 * nullable-receiver fromJson, which catches them, logs through LogUtils and returns null.
 */
package my.com.dorrevia.common.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import java.lang.reflect.Type

fun <T> fromJson(json: String, clazz: Class<T>): T {
    return JSON.parseObject(json, clazz)
}

/**
 * A null receiver returns null without parsing; when report is true, a parse failure is also
 * handed to LogUtils for exception recording.
 */
inline fun <reified T> String?.fromJson(report: Boolean = true): T? {
    if (this == null) {
        return null
    }
    return try {
        JSON.parseObject(this, T::class.java)
    } catch (e: Exception) {
        LogUtils.e(e, report)
        null
    }
}

fun <T> fromJsonArray(json: String, clazz: Class<T>): List<T> {
    return JSON.parseArray(json, clazz)
}

/**
 * The anonymous TypeReference subclass keeps T's generic arguments, so a target such as List<Foo>
 * parses into Foo elements.
 */
inline fun <reified T> fromJsonByTypeReference(json: String): T {
    return JSON.parseObject(json, object : TypeReference<T>() {});
}

fun toFormattedJson(any: Any): String {
    return JSON.toJSONString(any, true)
}

fun String.toJson(): JSONObject? {
    return JSON.parseObject(this)
}

inline fun <reified T> fromJson(json: String): T? {
    return JSON.parseObject(json, T::class.java)
}

inline fun <reified T> fromJsonArray(json: String): List<T> {
    return JSON.parseArray(json, T::class.java)
}

fun toJson(any: Any): String {
    return JSON.toJSONString(any)
}

/**
 * Both this and the top-level toFormattedJson(Any) would compile to the same static JVM signature,
 * so the JvmName keeps them apart.
 */
@JvmName("toFormattedJsonOf")
fun Any.toFormattedJson(): String = toFormattedJson(this)

@JvmName("toJsonOf")
fun Any.toJson(): String = toJson(this)

@JvmName("fromJsonTo")
fun <T> String.fromJson(clazz: Class<T>): T = fromJson(this, clazz)

fun <T> fromJson(json: String, typeOfT: Type): T? {
    return JSON.parseObject(json, typeOfT)
}
