/*
 * Declares the matcher contract and a factory contract that builds matchers from a parameter. It
 * also holds the JSON key names used to read grayscale requests, where a params object carries the
 * config key and grayScaleType selects the kind of matcher.
 */
package my.com.dorrevia.common.h5.bridge.grayscale

import com.alibaba.fastjson.JSONObject

/**
 * grayscale matcher模板接口interface.
 *
 * 包含[GrayscaleArg]泛型参数.
 *
 * @property matchGrayscale 返回灰度命中结果
 */
interface GrayscaleMatcher<T : GrayscaleArg> {

    /**
     * matcher入参.
     */
    val arg: T

    /**
     * 进行灰度信息的匹配
     *
     * @return 灰度是否命中.
     */
    fun matchGrayscale(): Boolean

    /**
     * [GrayscaleMatcher] 的工厂.
     */
    interface Factory<P> {
        @Throws(Exception::class)
        fun create(param: P): GrayscaleMatcher<*>
    }

}

private const val GRAYSCALE_TYPE_ON_OFF = "default"

private const val GRAYSCALE_TYPE_MODULE = "module"

private const val KEY_GRAYSCALE_TYPE = "grayScaleType"

private const val KEY_AMCS_KEY = "key"

private const val KEY_GRAYSCALE_PARAMS = "params"

private const val KEY_MODULE_KEY = "moduleKey"

// getter functions.

/**
 * 获取amcs参数.
 */
fun getAmcsKeyForTngdGrayScaleWrapper(param: JSONObject): String? =
    try {
        // Any failure here, such as a missing params object, yields null instead of an exception.
        param.getJSONObject(KEY_GRAYSCALE_PARAMS).getString(KEY_AMCS_KEY)
    } catch (e: Exception) {
        null
    }
