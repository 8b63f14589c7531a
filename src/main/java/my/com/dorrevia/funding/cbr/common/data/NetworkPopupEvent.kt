/*
 * Actions available from the network popup: retry, close it, or jump elsewhere.
 */
package my.com.dorrevia.funding.cbr.common.data

/**
 * network 弹窗的动作
 */
enum class NetworkPopupEvent {
    RETRY,
    CLOSE_POPUP,
    JUMP_TO_GOREMIT
}
