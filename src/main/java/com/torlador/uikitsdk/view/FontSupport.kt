/*
 * Caches typefaces by name and creates each one through a Converter, which is supplied by init and
 * must be set before the first lookup for a real conversion to happen.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.Typeface
import android.util.ArrayMap

/**
 * 字体文件帮助类
 */
object FontSupport {
    private lateinit var converter: Converter
    private val map = ArrayMap<String, Typeface?>()
    /**
     * A failed conversion, including one made before init, is logged and cached as
     * Typeface.DEFAULT. A null result is stored as well, but because the lookup tests for null,
     * that name is converted again on the next call.
     */
    fun getTypeFace(context: Context, typeFace: String): Typeface? {
        var currentTypeFace = map[typeFace]
        if (currentTypeFace == null) {
            currentTypeFace = try {
                converter.convert(context, typeFace)
            } catch (e: Exception) {
                logger.e(e)
                Typeface.DEFAULT
            }
            map[typeFace] = currentTypeFace
        }
        return currentTypeFace
    }

    internal fun init(converter: Converter) {
        FontSupport.converter = converter
    }

    interface Converter {
        fun convert(context: Context, typeFaceName: String): Typeface?
    }
}
