/*
 * Selects which value the shimmer animates: sweep progress or blink colour.
 */
package my.com.dorrevia.near_me.ui.widge.shimmer

enum class ShimmerAnimationType {
    // 光束扫过效果
    SWEEP,

    // 短暂闪烁
    BLINK
}
