package my.com.dorrevia.common.verify3ds

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.toValidString

/**
 * Developer behaviour logs of the card reload and its 3DS step: which pay tool a reload was
 * submitted with, card numbers the input field held out of sync, and the 3DS page's network and
 * certificate errors.
 */
object Verify3dsDevTracker {

    private const val BIZ_TYPE = "RELOAD_3DS"
    private const val SPM_RELOAD_SUBMIT = "RELOAD_3DS_SUBMIT"
    private const val SPM_CARD_INPUT_NOT_SYNC = "RELOAD_CARD_INPUT_NOT_SYNC"
    private const val SPM_NETWORK_ERROR = "RELOAD_3DS_NETWORK_ERROR"
    private const val SPM_SSL_ERROR = "RELOAD_3DS_SSL_ERROR"

    fun onReloadSubmit(payToolType: String?, channelType: String?) {
        EventTrack.behaviour(SPM_RELOAD_SUBMIT, BIZ_TYPE) { params ->
            params["payToolType"] = payToolType.toValidString()
            params["channelType"] = channelType.toValidString()
        }
    }

    /**
     * Only the length is logged, never the card number itself.
     */
    fun onReloadCardInputNotSync(cardNo: String?) {
        EventTrack.behaviour(SPM_CARD_INPUT_NOT_SYNC, BIZ_TYPE) { params ->
            params["cardNoLength"] = cardNo?.length.toString()
        }
    }

    fun report3dsNetworkError(errorCode: Int?, requestUrl: String?) {
        EventTrack.behaviour(SPM_NETWORK_ERROR, BIZ_TYPE) { params ->
            params["errorCode"] = errorCode.toString()
            params["url"] = requestUrl.toValidString()
        }
    }

    fun report3dsSSlError() {
        EventTrack.behaviour(SPM_SSL_ERROR, BIZ_TYPE)
    }
}
