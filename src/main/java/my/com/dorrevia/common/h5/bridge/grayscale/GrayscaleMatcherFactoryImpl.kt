/*
 * Turns a grayscale request JSON into a matcher. A grayScaleType of default gives an
 * OnOffGrayscaleMatcher and module gives a ModuleBasedGrayscaleMatcher, both keyed by params.key.
 */
package my.com.dorrevia.common.h5.bridge.grayscale

import com.alibaba.fastjson.JSONObject

/**
 * 处理参数转换逻辑的工厂实现类.
 */
class GrayscaleMatcherFactoryImpl : GrayscaleMatcher.Factory<JSONObject> {

    @Throws(Exception::class)
    override fun create(param: JSONObject): GrayscaleMatcher<*> {
        // The !! throws when params.key can't be read, so such a request fails before its type is
        // examined.
        val amcsKeyForTngdGrayScaleWrapper = getAmcsKeyForTngdGrayScaleWrapper(param)!!
        val subJSONObject = param.getJSONObject("params")
        when (val grayscaleType = param.getString("grayScaleType")) {
            "default" -> {
                return OnOffGrayscaleMatcher(OnOffArg(key = amcsKeyForTngdGrayScaleWrapper))
            }
            "module" -> {
                return ModuleBasedGrayscaleMatcher(ModuleBasedArg(key = amcsKeyForTngdGrayScaleWrapper,
                    moduleKey = subJSONObject.getString("moduleKey")))
            }
            else -> {
                // Any other type is rejected here, and so is a missing one, which arrives as null.
                throw IllegalArgumentException("The current type is :$grayscaleType, " +
                    "which encounters an unparsable format !")
            }
        }
    }
}
