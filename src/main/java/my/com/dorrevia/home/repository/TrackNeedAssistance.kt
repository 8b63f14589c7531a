package my.com.dorrevia.home.repository

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString

/**
 * Sends need-assistance FAQ analytics to EventTrack. Behaviour events carry the fixed page name,
 * an event id and an optional appData map. The two click reports go through spmClick with this
 * object as the first argument and an empty string as the third. NeedAssistanceRepository calls
 * dataRequest, responseSuccess, requestOnFailure and savedResultJson while loading articles; it
 * calls none of the other functions.
 */
internal object TrackNeedAssistance {

    /**
     * Used as the page for every behaviour event; the click events pass the object itself instead.
     */
    val NEED_ASSISTANCE_PAGE = "HomeServiceNeedAssistance"

    /**
     * 记录下 获取到FAQ数量
     */
    fun behaviourFAQ(count: Int=0) {
        // count defaults to 0 when the caller gives none.
        EventTrack.behaviour(EventReportItem(
                NEED_ASSISTANCE_PAGE,
                "TNGAPP.HOME.FAQ",
                appData = mapOf("count" to count)
        ))
    }

    /**
     * 点击 FAQ item 上报
     */
    fun clickFAQ(title: String?) {
        // A null title reports nothing.
        title?.let {
            EventTrack.spmClick(EventReportItem(
                    this,
                    "TNGAPP.HOME.FAQ.CardBtn",
                    "",
                    appData = mapOf("title" to title)
            ))
        }
    }

    /**
     * 点击 chat box
     */
    fun clickChatBox() {
        // No appData is attached to the chat box click.
        EventTrack.spmClick(EventReportItem(
                this,
                "TNGAPP.HOME.FAQ.ChatbotBtn",
                "",
                appData = null
        ))
    }

    /**
     * 网络请求后，拿到了数据
     */
    fun responseSuccess(count: Int=0) {
        // The repository passes the article count before iOS filtering, or 0 when the parsed
        // response has no article list.
        EventTrack.behaviour(EventReportItem(
                NEED_ASSISTANCE_PAGE,
                "TNGAPP.HOME.FAQ.dataRequest",
                appData = mapOf("topicCount" to count)
        ))
    }

    /**
     * 网络请求后，失败
     */
    fun requestOnFailure(error: String?, response: String? = null) {
        // errorCode is the same literal on every call. errorMsg receives either an IOException
        // message or the fixed strings "articles.isEmpty" and "response.false" from the
        // repository. response defaults to null, and the repository never passes it.
        EventTrack.behaviour(EventReportItem(
                NEED_ASSISTANCE_PAGE,
                "TNGAPP.HOME.FAQ.dataRequest.failure",
                appData = mapOf(
                        "errorCode" to "-1200",
                        "errorMsg" to toValidString(error),
                        "response" to toValidString(response)
                )
        ))
    }

    /**
     * Reported only on a cache miss, just before the network request starts.
     */
    fun dataRequest() {
        // The third argument is given positionally as null, so no appData is sent.
        EventTrack.behaviour(EventReportItem(
                NEED_ASSISTANCE_PAGE,
                "TNGAPP.HOME.FAQ.dataRequest.start",
                null
        ))
    }

    /**
     * This event and homeInitNeedAssistanceEnable send the same appData key under different event
     * ids, so the two reports stay apart.
     */
    fun homeNeedAssistanceEnable(homeNeedAssistanceEnable:Boolean){
        EventTrack.behaviour(EventReportItem(
                NEED_ASSISTANCE_PAGE,
                "TNGAPP.HOME.FAQ.dataRequest.NeedAssistance.homeNeedAssistanceEnable",
                appData = mapOf(
                        "homeNeedAssistanceEnable" to homeNeedAssistanceEnable
                )
        ))
    }

    fun homeInitNeedAssistanceEnable(homeNeedAssistanceEnable:Boolean){
        EventTrack.behaviour(EventReportItem(
                NEED_ASSISTANCE_PAGE,
                "TNGAPP.HOME.FAQ.dataRequest.NeedAssistance.homeInitNeedAssistanceEnable",
                appData = mapOf(
                        "homeNeedAssistanceEnable" to homeNeedAssistanceEnable
                )
        ))
    }

    /**
     * The repository sends the whole raw cached JSON here when parsing it threw an exception.
     */
    fun savedResultJson(resultJson: String?) {
        EventTrack.behaviour(EventReportItem(
                NEED_ASSISTANCE_PAGE,
                "TNGAPP.HOME.FAQ.dataRequest.resultJson",
                appData = mapOf("resultJson" to toValidString(resultJson))
        ))
    }
}
