/*
 * Provides the calculator's fixed texts, each looked up through the inherited t call that pairs a
 * translation key with an Android string resource. The values are computed once, when an instance
 * is built, and then held in its fields.
 */
package my.com.dorrevia.home.fragment.crossbord.forex

import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.home.R

/**
 * The engine defaults to TranslateEngineImpl, and another TranslateEngine can be passed in to
 * redirect the lookups.
 */
class MemoryCachedFxCalculatorI18n(
    engine: TranslateEngine = TranslateEngineImpl
) : Translator(engine) {
    val inputBottomMsg = "xbh.fxcalculator.input.bottom.msg".t(R.string.fx_calculator_input_bottom_msg)
    val bannerTitle = "xbh.fxcalculator.banner.title".t(R.string.fx_calculator_banner_title)
    val bannerMsg = "xbh.fxcalculator.banner.msg".t(R.string.fx_calculator_banner_msg)
    val exceed10DigtErrorMsg = "xbh.fxcalculator.exceed.10.digit.error.msg".t(R.string.fx_calculator_exceed_10_digit_error_msg)
}
