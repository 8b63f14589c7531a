/*
 * Holds an eKYC query response and answers the CDD and EDD checks from it. Status getters read the
 * plain fields, with getEkycStatus falling back to a value stored under ekyc_status, while the two
 * AML providers prefer a refreshed decision nested as JSON in ekycRequest.extendInfo. The eKYC and
 * CDD state checks call CddCheckAble's defaults through super<CddCheckAble>.
 */
package my.com.dorrevia.user.rpc

import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.CddCheckAble
import my.com.dorrevia.member.EddCheckAble

class EkycQueryResult : RpcResult(), CddCheckAble, EddCheckAble {

    //基础返回参数
    var userInfo: UserKycDTO? = null
    var requestType: String? = null
    var requestStatus: String? = null
    var requestId: String? = null
    var ekycRequest: EkycRequest? = null
    var status: String? = null
    var actionType: String? = null
    var certifiedLevel: String? = null
    var amlDecision: String? = null
    var amlEddDecision: String? = null
    var userProducts: List<UserProduct>? = null
    var userTierInfo: UserTierInfo? = null
    var relLinkInfo: RelLinkDTO? = null
    var bioAuthProducts: Map<String, String>? = null
    var successOrigin = false
    var certifiedOrderId: String? = null

    /**
     * Reads subStatus from the inherited extendInfo map; a null map or missing key still yields a
     * non-null String through toValidString.
     */
    fun getSubStatus(): String {
        return toValidString(extendInfo?.get("subStatus"))
    }

    val faceStatus: String? get() = bioAuthProducts?.get("FACE_ID_2D")

    val errorCode: String
        get() = toValidString(extendInfo?.get("errorCode"))

    override fun getOccupation(): String? =
        userInfo?.occupationType

    override fun getBusiness(): String? =
        userInfo?.natureOfBusiness

    /**
     * A null status falls back to the string stored under ekyc_status.
     */
    override fun getEkycStatus(): String? =
        status ?: SecurityStoreProvider().getString("ekyc_status")

    override fun isCddCompleted(): Boolean {
        return super<CddCheckAble>.isCddCompleted()
    }

    override fun isEkycPending(): Boolean {
        return super<CddCheckAble>.isEkycPending()
    }

    override fun isEkycReject(): Boolean {
        return super<CddCheckAble>.isEkycReject()
    }

    override fun isEkycNoConditions(): Boolean {
        return super<CddCheckAble>.isEkycNoConditions()
    }

    override fun isEkycUncompleted(): Boolean {
        return super<CddCheckAble>.isEkycUncompleted()
    }

    override fun isEkycCompleted(): Boolean {
        return super<CddCheckAble>.isEkycCompleted()
    }

    /**
     * True only once eKYC is completed and CDD is not.
     */
    override fun isEditAble(): Boolean =
        isEkycCompleted() && !isCddCompleted()
    /**
     * Needs all three: status PENDING, amlDecision TRUE_HIT_EDD or HIGH_RISK_COUNTRY_EDD, and
     * amlEddDecision EDD_DOCUMENTS_REQUIRED; it reads the fields directly, not the refreshed
     * values from the providers below.
     */
    override fun isNeedEddFlow(): Boolean =
        "PENDING" == status && (amlDecision == "TRUE_HIT_EDD" || amlDecision == "HIGH_RISK_COUNTRY_EDD")
                && amlEddDecision == "EDD_DOCUMENTS_REQUIRED"

    /**
     * Starts from amlDecision; if ekycRequest.extendInfo parses to an object whose
     * refreshEDDResult is a non-empty JSON string, that object's amlDecision wins, and a missing
     * one keeps the field value. Parse errors are not caught here.
     */
    override fun provideAmlDecisionValue(): String? {
        var amlDecisionValue: String? = amlDecision

        if (ekycRequest?.extendInfo?.isNotEmpty() == true) {

            val refreshEDDResult = JSON.parseObject(ekycRequest?.extendInfo).getString("refreshEDDResult")

            if (refreshEDDResult?.isNotEmpty() == true) {
                amlDecisionValue = JSON.parseObject(refreshEDDResult).getString("amlDecision")
                        ?: amlDecision
            }
        }
        return amlDecisionValue
    }

    /**
     * Same lookup for amlEddDecision, parsing extendInfo again on each call.
     */
    override fun provideAmlEddDecisionValue(): String? {
        var amlEddDecisionValue: String? = amlEddDecision

        if (ekycRequest?.extendInfo?.isNotEmpty() == true) {

            val refreshEDDResult = JSON.parseObject(ekycRequest?.extendInfo).getString("refreshEDDResult")

            if (refreshEDDResult?.isNotEmpty() == true) {
                amlEddDecisionValue = JSON.parseObject(refreshEDDResult).getString("amlEddDecision")
                        ?: amlEddDecision
            }
        }
        return amlEddDecisionValue
    }

}
