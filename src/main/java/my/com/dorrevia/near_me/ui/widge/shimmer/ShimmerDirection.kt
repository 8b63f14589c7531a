package my.com.dorrevia.near_me.ui.widge.shimmer

/**
 * Shimmer 流动方向：控制光效在 x 轴或 y 轴上的渐变方向
 */
enum class ShimmerDirection {
    /**
     * Sweep runs along the x axis.
     */
    LeftToRight,
    /**
     * Sweep runs along the y axis.
     */
    TopToBottom,
    RightToLeft,
    BottomToTop,
}
