package my.com.dorrevia.member

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird

/**
 * Ekyc Status
 *
 */
interface EKycCheckAble {

    /**
     * User eKyc status
     */
    fun getEkycStatus(): String?


    /**
     * Whether the eKyc status is [EKYC_UNCOMPLETED]
     */
    fun isEkycUncompleted() = getEkycStatus() == EKYC_UNCOMPLETED

    /**
     * Whether the eKyc status is [EKYC_COMPLETED]
     */
    fun isEkycCompleted() = getEkycStatus() == EKYC_COMPLETED

    /**
     * Whether the eKyc status is [EKYC_NOCONDITIONS]
     */
    fun isEkycNoConditions() = getEkycStatus() == EKYC_NOCONDITIONS

    /**
     * Whether the eKyc status is [EKYC_PENDING]
     */
    fun isEkycPending() = getEkycStatus() == EKYC_PENDING

    /**
     * Whether the eKyc status is [EKYC_REJECT]
     */
    fun isEkycReject() = getEkycStatus() == EKYC_REJECT

    /**
     * Status values compared for exact, case-sensitive equality by the isEkyc checks; any other
     * string, including null, matches none of them.
     */
    companion object {
         const val EKYC_UNCOMPLETED = "UNCOMPLETED"
         const val EKYC_COMPLETED = "COMPLETED"
         const val EKYC_NOCONDITIONS = "NOCONDITIONS"
         const val EKYC_PENDING = "PENDING"
         const val EKYC_REJECT = "REJECT"
        /**
         * Only this error code is forwarded to the eKyc page; other stored error codes are dropped
         * from the url.
         */
        private const val KYC_FAIL_DAILY_LIMIT_EXCEED = "AE15115999000551"

        /**
         * Url of eKyc flow
         *
         * @param scenesType sceneType query parameter, or null for the plain dispatch page
         *
         */
        fun getUrl(scenesType: String?): String {
            // The url is built by direct concatenation, so webBaseUrl must end with a slash.
            val eKycWebUrl = ClientHelper.getTngBuildConfig().webBaseUrl + "s/ekyc/index.html"
            return if (scenesType == null) {
                "$eKycWebUrl#/dispatch"
            } else {
                val errorCode =
                    Hummingbird.provide(IMemberInfoStorage::class.java).getEkycErrorCode()

                // Example: scenesType "A" with the daily-limit code gives
                // ".../s/ekyc/index.html#/dispatch?sceneType=A&errorCode=AE15115999000551";
                // scenesType is appended without encoding.
                eKycWebUrl + "#/dispatch?sceneType=" + scenesType +  (if (errorCode == KYC_FAIL_DAILY_LIMIT_EXCEED) "&errorCode=$errorCode" else "")
            }
        }
    }

}
