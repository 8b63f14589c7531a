/*
 * Reports home segmentation events as behaviour events through EventTrack. These cover BI
 * recommendation data, configuration values, MPC store and cache failures, launchable-group and
 * app-info fetch results, and the favourite edit button. Every method builds one EventReportItem
 * on the fixed homepage page with its own spm id and, where there is detail, an appData map. The
 * class holds no state, so its methods can be called in any order and any number of times.
 */
package my.com.dorrevia.home.moniter

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.home.services.mpc.MpcBean

/**
 * File-private, so every report here uses this page name rather than a value passed in by the
 * caller.
 */
private const val page = "homepage"

private const val TNG_HOMESEGMENTATION_SERVICEFAVORITE_EDITBTN = "TNG.HOMESEGMENTATION.ServiceFavorite.editBtn"

private const val TNG_HOMESEGMENTATION_BI_TIMEOUT = "TNG.HOMESEGMENTATION.BI.TIMEOUT"

private const val TNG_HOMESEGMENTATION_amcs_value = "TNG.HOMESEGMENTATION.amcs.value"

private const val TNG_HOMESEGMENTATION_BI_RECOMMEND_DATA = "TNG.HOMESEGMENTATION.BI.RECOMMEND.DATA"

private const val TNG_HOMESEGMENTATION_MPIDTOMODULEIDMAPPING_MISSEDMODULEID =
    "TNG.HOMESEGMENTATION.MpIdToModuleIdMapping.missedModuleId"

/**
 * Shared by initMappingFailed and frequencyError; the two reports are told apart only by the
 * reason text in appData.
 */
private const val TNG_HOMESEGMENTATION_MPCSTORE_INIT_FAILED =
    "TNG.HOMESEGMENTATION.MPCStore.init.failed"

private const val TNG_HOMESEGMENTATION_MPCCACHE_LoadFailed =
    "TNG.HOMESEGMENTATION.MPCCache.loadFailed"

private const val TNG_HOMESEGMENTATION_MPC_FetchLaunchableGroups_SUCCESS =
    "TNG.HOMESEGMENTATION.MPC.FetchLaunchableGroups.success"

private const val TNG_HOMESEGMENTATION_MPC_FetchLaunchableGroups_FAILED =
    "TNG.HOMESEGMENTATION.MPC.FetchLaunchableGroups.failed"

private const val TNG_HOMESEGMENTATION_GRVAppContainerLaunch_fetchAppInfos_SUCCESS =
    "TNG.HOMESEGMENTATION.GRVAppContainerLaunch.fetchAppInfos.success"

private const val TNG_HOMESEGMENTATION_GRVAppContainerLaunch_fetchAppInfos_FAILED =
    "TNG.HOMESEGMENTATION.GRVAppContainerLaunch.fetchAppInfos.failed"

private const val TNG_HOMESEGMENTATION_whitelist_value =
    "TNG.HOMESEGMENTATION.whitelist.value"

class HomeServiceTracker {
    // TNG.HOMESEGMENTATION.BI.RECOMMEND.DATA
    fun biMpIdData(
        biRecommendMpIds: List<String>,
        biFavoriteMpIds: List<String>
    ) {
        // Each list is sent as a single JSON string through toJson rather than as separate
        // entries.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_BI_RECOMMEND_DATA,
                appData = mapOf(
                    "bi_recommend" to biRecommendMpIds.toJson(),
                    "bi_favorite" to biFavoriteMpIds.toJson()
                )
            )
        )
    }

    //TNG.HOMESEGMENTATION.amcs.value
    fun amcsStatus(amcsValue: Boolean, biFavorite: Boolean) {
        // The booleans are sent as the strings true or false through string templates.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_amcs_value,
                appData = mapOf(
                    "amcsValue" to "$amcsValue", "biFavorite" to "$biFavorite"
                )
            )
        )
    }

    /// TNG.HOMESEGMENTATION.whitelist.value
    fun ablWhiteList(statusCode:String){
        // The status code is sent exactly as given, with no check on its content.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_whitelist_value,
                appData = mapOf(
                    "statusCode" to statusCode
                )
            )
        )
    }
    // TNG.HOMESEGMENTATION.BI.TIMEOUT
    fun biTimeout() {
        // Carries no appData; the spm id alone marks the timeout.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_BI_TIMEOUT
            )
        )
    }

    // TNG.HOMESEGMENTATION.MpIdToModuleIdMapping.missedModuleId
    fun missedModuleId(mpId: String?) {
        // A null mpId is sent as an empty string, so a missing id still produces a report.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_MPIDTOMODULEIDMAPPING_MISSEDMODULEID,
                appData = mapOf("mpId" to (mpId ?: ""))
            )
        )
    }


    // TNG.HOMESEGMENTATION.MPCStore.init.failed
    fun initMappingFailed() {
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_MPCSTORE_INIT_FAILED,
                appData = mapOf("reason" to "mpIdMap is isEmpty")
            )
        )
    }

    // TNG.HOMESEGMENTATION.MPCStore.init.failed
    fun frequencyError() {
        // Uses the same spm id as initMappingFailed and differs only in the reason text.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_MPCSTORE_INIT_FAILED,
                appData = mapOf("reason" to "frequency wrong format")
            )
        )
    }

    // TNG.HOMESEGMENTATION.MPCCache.loadFailed
    fun loadCacheFailed(errorMsg: String) {
        // The error message goes into reason as given, the same layout fetchGroupsFailed and
        // pelnevanQueryFailed use with their own spm ids.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_MPCCACHE_LoadFailed,
                appData = mapOf("reason" to errorMsg)
            )
        )
    }

    //TNG.HOMESEGMENTATION.MPC.FetchLaunchableGroups.success
    fun fetchGroupsSuccess() {
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_MPC_FetchLaunchableGroups_SUCCESS
            )
        )
    }

    //TNG.HOMESEGMENTATION.MPC.FetchLaunchableGroups.failed
    fun fetchGroupsFailed(errorMsg: String) {
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_MPC_FetchLaunchableGroups_FAILED,
                appData = mapOf("reason" to errorMsg)
            )
        )
    }

    //TNG.HOMESEGMENTATION.GRVAppContainerLaunch.fetchAppInfos.failed
    fun pelnevanQueryFailed(errorMsg: String) {
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_GRVAppContainerLaunch_fetchAppInfos_FAILED,
                appData = mapOf("reason" to errorMsg)
            )
        )
    }

    //TNG.HOMESEGMENTATION.GRVAppContainerLaunch.fetchAppInfos.success
    fun pelnevanQuerySuccess(
        recommendMpcList: List<MpcBean>,
        favoriteMpcList: List<MpcBean>,
    ) {
        // Only the mpId of each MpcBean is sent, with null ids as empty strings; beans with ids a
        // and null give a JSON list of a and an empty string. The keys match biMpIdData, so the
        // two reports line up.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_GRVAppContainerLaunch_fetchAppInfos_SUCCESS,
                appData = mapOf(
                    "bi_recommend" to recommendMpcList.map { it.mpId ?: "" }.toJson(),
                    "bi_favorite" to favoriteMpcList.map { it.mpId ?: "" }.toJson()
                )
            )
        )
    }

    //TNG.HOMESEGMENTATION.ServiceFavorite.editBtn
    fun editBtnClick() {
        // Carries no appData; each call records one click on the edit button.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = TNG_HOMESEGMENTATION_SERVICEFAVORITE_EDITBTN
            )
        )
    }
}
