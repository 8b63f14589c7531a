package my.com.dorrevia.uikit_v2.common.domain.modal

/**
 * Colour states a component can be given: default, blue or grey.
 */
enum class ComponentStateColor {
    DEFAULT,
    BLUE,   // 蓝色
    GREY,   // 灰色
}
