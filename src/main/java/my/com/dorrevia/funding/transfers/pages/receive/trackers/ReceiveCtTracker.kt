/*
 * Sends the receive page's CleverTap analytics events through the ICleverTap tracker it is given.
 * Each public method pushes exactly one event with a fixed tag and fixed string properties.
 * pushEvent creates a fresh HashMap for each call, fills it by running the given block with the
 * map as receiver, and hands the tag and map to tracker.push, so no state is kept between events.
 */
package my.com.dorrevia.funding.transfers.pages.receive.trackers

import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

class ReceiveCtTracker(val tracker: ICleverTap) {
    fun onPageStart() {
        // For this event, the tag matches the appModule and pageView values.
        pushEvent("ReceiveLandingView") {
            put("appModule", "ReceiveLandingView")
            put("pageView", "ReceiveLandingView")
        }
    }

    fun onTraderBannerClick() {
        pushEvent("click") {
            put("appModule", "Transfer")
            put("pageView", "TransferReceive")
            put("clickType", "button")
            put("clickName", "P2PSeller")
        }
    }

    fun accountNumberView() {
        pushEvent("DuitNowAccountDetails") {
            put("appModule", "DuitNow")
            put("pageView", "DuitNowAccountDetails")
            put("popUpType", "Account Number")
            put("popUpView", "DuitNow Account Detail")
        }
    }

    fun onAccountClick() {
        // This event's tag is the button label rather than the generic "click" tag.
        pushEvent("View my Account Number") {
            put("clickName", "View my Account Number")
            put("clickType", "bottom drawer")
            put("appModule", "ReceiveLandingView")
            put("pageView", "ReceiveLandingView")
        }
    }

    fun onDuitNowEnterNewAmount() {
        pushEvent("click") {
            put("appModule", "Transfer")
            put("pageView", "TransferReceive")
            put("clickType", "button")
            put("clickName", "EnterAmount")
        }
    }

    fun downloadDuitnowQRCode(){
       pushEvent("click") {
            put("appModule", "Transfer")
            put("pageView", "TransferReceive")
            put("clickType", "button")
            put("clickName", "downloadQR")
        }
    }

    /**
     * Returns whatever tracker.push returns.
     */
    private fun pushEvent(tag: String, block: HashMap<String, Any>.() -> Unit) =
        HashMap<String, Any>().apply {
            block.invoke(this)
        }.let { tracker.push(tag, it) }
}
