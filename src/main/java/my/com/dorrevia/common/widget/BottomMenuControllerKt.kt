package my.com.dorrevia.common.widget

/**
 * 国家码bottomSheet
 */
const val COUNTRY_CODE_TYPE = "countryCode"

/**
 * 多语言bottomSheet
 */
const val MULTILANGUAGE_CODE_TYPE = "multiLangCode"
