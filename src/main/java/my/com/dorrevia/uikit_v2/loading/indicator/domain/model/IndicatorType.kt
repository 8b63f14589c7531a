/*
 * Three indicator styles, LIGHT, DARK and VIDEO, with no behavior.
 */
package my.com.dorrevia.uikit_v2.loading.indicator.domain.model

enum class IndicatorType {
    LIGHT,
    DARK,
    VIDEO
}
