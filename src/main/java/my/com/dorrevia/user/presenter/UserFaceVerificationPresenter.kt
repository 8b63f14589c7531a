/*
 * Drives face enrollment by calling the injected model and turning each callback into view calls.
 * One path runs rpcRiskInitVerify, whose verifiedId and bizId feed rpcDrabelioConnectEnroll.
 * Another tries rpcDrabelioConnectAutoEnroll and falls back to the same enroll call when the model
 * reports ME001076. A successful enroll asks the view to capture the face, and
 * rpcDrabelioConnectEnrollResult later queries the outcome. Failed calls that end the flow hide
 * loading, then show onLimit for status "1002" or otherwise a toast with the model message.
 */
package my.com.dorrevia.user.presenter

import com.alibaba.fastjson.JSON

import javax.inject.Inject

import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.contract.IUserFaceVerificationModel
import my.com.dorrevia.user.contract.IUserFaceVerificationPresenter
import my.com.dorrevia.user.contract.IUserFaceVerificationView
import my.com.dorrevia.user.model.UserFaceVerificationModel
import my.com.dorrevia.user.rpc.RiskInitVerifyResult
import my.com.dorrevia.user.rpc.DrabelioConnectEnrollResult

/**
 * 人脸校验
 */
class UserFaceVerificationPresenter(
    private val service: IUserFaceVerificationModel
) : BasePresenter<IUserFaceVerificationView>(), IUserFaceVerificationPresenter {

    /**
     * Injection uses the default UserFaceVerificationModel, while the primary constructor accepts
     * any IUserFaceVerificationModel.
     */
    @Inject
    constructor() : this(UserFaceVerificationModel())

    override fun canAutoEnroll(memberCheckAble: MemberCheckAble): Boolean {
        // Auto enrollment is offered only once the member's eKYC is completed.
        return memberCheckAble.isEkycCompleted()
    }

    override fun rpcRiskInitVerify(metaInfo: String, sceneType: String) {
        mView?.showLoading()
        // The model takes sceneType first, which is the reverse of this method's parameters; the
        // label p lets the empty-id branch leave only the callback.
        service.riskInitVerify(sceneType, metaInfo) p@{ model ->
            if (model.isSuccess) {
                // On success model.other carries the JSON that holds the risk ids.
                val riskInitVerifyResult = JSON.parseObject(model.other, RiskInitVerifyResult::class.java)
                val verifiedId = riskInitVerifyResult.verifiedId.toValidString()
                val bizId = riskInitVerifyResult.bizId.toValidString()

                // verifiedId becomes businessSecurityId for enroll, so an empty value ends the
                // flow with a logged error.
                if (verifiedId.isEmpty()) {
                    mView?.hideLoading()
                    mView?.showUapError()
                    LogUtils.e(IllegalArgumentException("verifyId is empty"), true)
                    return@p
                }
                // Loading shown at the start stays visible through the chained enroll call, which
                // hides it only when the flow ends.
                rpcDrabelioConnectEnroll(metaInfo, verifiedId, bizId)
            } else {
                mView?.hideLoading()
                if ("1002" == model.statusCode)
                    mView?.onLimit()
                else {
                    mView?.showToast(model.msg)
                }
            }
        }
    }

    override fun rpcDrabelioConnectAutoEnroll(metaInfo: String, face2dStatus: String) {
        mView?.showLoading()
        // metaInfo is not sent here; it is kept only for the fallback enroll.
        service.drabelioConnectAutoEnroll(face2dStatus) { model ->
            if (model.isSuccess) {
                mView?.hideLoading()
                mView?.showFaceActivatedPopup()
            } else {
                // 2D转3D失败，直接调用3D流程
                if (model.statusCode == "ME001076") {
                    // The fallback passes only metaInfo, so every id argument defaults to null and
                    // loading stays shown.
                    rpcDrabelioConnectEnroll(metaInfo)
                } else {
                    mView?.hideLoading()
                    if ("1002" == model.statusCode)
                        mView?.onLimit()
                    else {
                        mView?.showToast(model.msg)
                    }
                }
            }
        }
    }

    /**
     * Ids are passed through unchanged; the calls in this class never set securityId or
     * eventLinkId.
     */
    fun rpcDrabelioConnectEnroll(
        metaInfo: String,
        businessSecurityId: String? = null,
        bizId: String? = null,
        securityId: String? = null,
        eventLinkId: String? = null
    ) {
        service.drabelioConnectEnroll(
            metaInfo,
            businessSecurityId,
            bizId,
            securityId,
            eventLinkId
        ) p@{ model ->
            if (model.isSuccess) {
                onEnrollSuccess(model.other)
            } else {
                mView?.hideLoading()
                if ("1002" == model.statusCode)
                    mView?.onLimit()
                else {
                    mView?.showToast(model.msg)
                }
            }
        }
    }

    private fun onEnrollSuccess(json: String) {
        // The enroll payload must hold both clientConfig and transactionId, while eventLinkId is
        // handed to the view as is.
        val result = fromJson(json, DrabelioConnectEnrollResult::class.java)
        val clientConfig = result.clientConfig
        val transactionId = result.transactionId
        // If either clientConfig or transactionId is empty, the flow stops here instead of
        // proceeding to captureFace.
        if (clientConfig.isEmpty() || transactionId.isEmpty()) {
            mView?.hideLoading()
            mView?.showUapError()
            LogUtils.e(IllegalArgumentException("transactionId is empty"), true)
            return
        }
        // Loading is not hidden here, so the indicator from the earlier call is still showing when
        // the view starts capture.
        mView?.captureFace(
            clientConfig,
            transactionId,
            result.eventLinkId
        )
    }

    override fun rpcDrabelioConnectEnrollResult(
        transactionId: String,
        eventLinkId: String?,
        showLoading: Boolean
    ) {
        // With showLoading false the query runs without a new indicator, yet hideLoading is still
        // called first in every callback.
        if (showLoading) {
            mView?.showLoading()
        }
        service.drabelioConnectEnrollResultQuery(transactionId, eventLinkId) { model ->
            mView?.hideLoading()
            if (model.isSuccess) {
                mView?.showFaceActivatedPopup()
            } else {
                if ("1002" == model.statusCode) {
                    mView?.onLimit()
                } else {
                    mView?.showToast(model.msg)
                }
            }
        }
    }
}
