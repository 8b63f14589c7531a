package my.com.dorrevia.payment.wear.common

/**
 * Outcome of checking the watch's reported version against the app's supported range.
 */
enum class WearVersionState {
    OUT_OF_SUPPORT, // need to update the app to open Wear Bind
    NOT_SUPPORT, // 不支持
    INVALID, // 无效的指令
    SUPPORT // 支持的手表版本
}
