/*
 * Marker objects naming why an Ev2 operation failed: card mismatch, SDK failure or invalid card.
 */
package my.com.dorrevia.transportation.card.data.model

interface Ev2FailedState {

    /**
     * 卡号不匹配
     */
    object CardNotMatch : Ev2FailedState

    /**
     * SDK 返回失败
     */
    object SdkError : Ev2FailedState

    /**
     * 无效卡
     */
    object CardInvalid : Ev2FailedState
}
