/*
 * Turns CDP banner space codes into analytics click or exposure events. A caller passes a
 * TrackerType, the page and a space code to cdpBehaviour. The code is matched to a seed id and
 * business type from the nested constant objects, and buriedPoint then sends them to EventTrack.
 * Unknown, empty or page-less calls send nothing.
 */
package my.com.dorrevia.common.aliservice.cdp

import android.text.TextUtils
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.LogUtils

object CdpClickTracker {

    /**
     * The code is never read here; description is used only in the log line before dispatch.
     */
    enum class TrackerType(
        val code: Int,
        val description: String
    ){
        CLICK(0,"spmClick"),
        EXPOSE(1,"spmExpose")
    }

    //首页角标
    @JvmField
    var HOME_PAGE_CORNERMARK = "HOME_PAGE_CORNERMARK"

    //个人主页红点
    @JvmField
    var PROFILE_PAGE_REDDOT = "PROFILE_PAGE_REDDOT"

    //首页入口动画
    @JvmField
    var HOME_PAGE_ICON_ANIMATION = "HOME_PAGE_ICON_ANIMATION"

    object BILLS{
        const val BIZ_TYPE = "BILLS"
        const val SEED_ID = "TNGAPP.BILLS.MAIN.BannerView"
    }

    object POSTPAID{
        const val BIZ_TYPE = "POSTPAID"
        const val SEED_ID = "POSTPAID_PAGE_BANNER_VIEW"
    }

    object PREPAID{
        /**
         * Shares the BILLS business type, so prepaid and bills banners report the same biz code
         * and differ only by seed id.
         */
        const val BIZ_TYPE = "BILLS"
        const val SEED_ID = "TNGAPP.PREPAID.MAIN.BannerView"
    }

    object TOLL{
        const val BIZ_TYPE = "TOLL"
        const val SEED_ID = "TNGCARD_PAGE_ADDEDCARD_BANNER_VIEW"
        const val SEED_ID_NO_CARD = "TNGAPP.TOLL.TNG_CARD_MAIN_NO_CARD.BannerView"
        const val SEED_ID_MAIN = "TNGAPP.TOLL.TNG_CARD_MAIN.BannerView"
    }

    object Found{
        const val BIZ_TYPE = "FUNDING"
        const val SEED_ID = "TNGAPP.FUNDING.MAIN.BannerView"
    }

    object RFID{
        const val BIZ_TYPE = "RFID"
        const val SEED_ID = "TNGAPP.RFID.MAIN.BannerView"
    }

    object AUTORELOAD{
        const val BIZ_TYPE = "AUTO_RELOAD"
        const val SEED_ID = "TNGAPP.AUTO_RELOAD.MAIN.BannerView"
        const val SEED_ID_SETTIN = "TNGAPP.AUTO_RELOAD.SETTINGS.BannerView"
    }

    /**
     * Logs the event, then picks spmClick or spmExpose from the type; args is always null from
     * cdpBehaviour.
     */
    private fun buriedPoint(type : TrackerType,page: Any?, spmId: String, bizCode: String,args: Map<String, String>?){
        LogUtils.e("wq ${type.description} ${page}")
        when(type){
            TrackerType.CLICK ->
                EventTrack.spmClick(page, spmId, bizCode, args)
            TrackerType.EXPOSE ->
                EventTrack.spmExpose(page, spmId, bizCode, args)
            else -> LogUtils.i("No matched trackerTyoe")
        }
    }

    @JvmStatic
    fun cdpBehaviour(type : TrackerType,page: Any?, spaceCode: String?) {
        // Stops before any lookup when the space code is null or empty, or when there is no page
        // to attach the event to.
        if (TextUtils.isEmpty(spaceCode) || page == null){
            return
        }
        // Matching is exact and case-sensitive; for example (CLICK, page,
        // "POSTPAID_PAGE_BANNER_VIEW") becomes spmClick(page, "POSTPAID_PAGE_BANNER_VIEW",
        // "POSTPAID", null), while "ADDTNGCARD_PAGE_BANNER_VIEW" uses TOLL.SEED_ID and
        // "TNGCARD_PAGE_ADDEDCARD_BANNER_VIEW" uses TOLL.SEED_ID_MAIN.
        when (spaceCode) {
            "RELOAD_PAGE_BANNER_VIEW" -> buriedPoint(type,page, Found.SEED_ID, Found.BIZ_TYPE, null)
            "TNGCARD_PAGE_NOCARD_BANNER_VIEW" -> buriedPoint(type,page, TOLL.SEED_ID_NO_CARD, TOLL.BIZ_TYPE, null)
            "POSTPAID_PAGE_BANNER_VIEW" -> buriedPoint(type,page, POSTPAID.SEED_ID, POSTPAID.BIZ_TYPE, null)
            "PREPAID_PAGE_BANNER_VIEW" -> buriedPoint(type,page, PREPAID.SEED_ID, PREPAID.BIZ_TYPE , null)
            "TNGCARD_PAGE_ADDEDCARD_BANNER_VIEW" ->buriedPoint(type,page, TOLL.SEED_ID_MAIN, TOLL.BIZ_TYPE, null)
            "ADDTNGCARD_PAGE_BANNER_VIEW" -> buriedPoint(type,page, TOLL.SEED_ID, TOLL.BIZ_TYPE, null)
            "RFID_PAGE_NOTAG_BANNER_VIEW" -> buriedPoint(type,page,RFID.SEED_ID, RFID.BIZ_TYPE, null)
            "AUTORELOADEDIT_PAGE_BANNER_VIEW" -> buriedPoint(type,page, AUTORELOAD.SEED_ID, AUTORELOAD.BIZ_TYPE, null)
            "AUTORELOADSET_PAGE_BANNER_VIEW" -> buriedPoint(type,page, AUTORELOAD.SEED_ID_SETTIN, AUTORELOAD.BIZ_TYPE, null)
            "BILLS_PAGE_BANNER_VIEW" -> buriedPoint(type,page, BILLS.SEED_ID, BILLS.BIZ_TYPE, null)
            else -> {
                // Unmapped codes are logged and dropped without any tracking call.
                LogUtils.i("No matched cdpSpaceCode")
                return
            }
        }
    }
}
