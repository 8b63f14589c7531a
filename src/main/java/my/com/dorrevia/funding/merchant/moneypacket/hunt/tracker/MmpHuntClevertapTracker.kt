/*
 * Builds CleverTap events for the money packet hunt screens. Each public method fills a fresh map
 * with its page and click fields, then hands it to one private helper that stamps the module tag
 * and pushes the event.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker

class MmpHuntClevertapTracker {

    private val APP_MODULE_HUNT = "p2p"
    /**
     * Mutates the caller's map: appModule is always set to "p2p", overwriting any value already
     * under that key.
     */
    private fun pushCustomEvent(eventName:String,map:HashMap<String,Any>){
        map["appModule"] = APP_MODULE_HUNT
        CleverTapTracker.push(eventName, map)
    }

    /**
     * banner点击事件
     */
    fun trackMmpHuntBannerPress() {
        val map = hashMapOf<String, Any>()
        map["pageView"] = "moneyPacketMain"
        map["clickType"] = "button"
        map["clickName"] = "mmpHunt"
        pushCustomEvent("moneyPacketMainView",map)
    }

    /**
     * MMPHuntList曝光埋点
     */
    fun trackMmpHuntExpose() {
        val map = hashMapOf<String, Any>()
        map["pageView"] = "moneyPacketHunt"
        pushCustomEvent("moneyPacketHuntView",map)
    }

    /**
     * Hunt页点击Q&A图标
     */
    fun trackMmpHuntQnaButton() {
        val map = hashMapOf<String, Any>()
        map["pageView"] = "moneyPacketHunt"
        map["clickType"] = "button"
        map["clickName"] = "whatisMMP"
        pushCustomEvent("moneyPacketHuntView",map)
    }
}
