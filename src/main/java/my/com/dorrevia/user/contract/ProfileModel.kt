/*
 * Joins four repository contracts with a risk verification start, a stored banner indicator and a
 * member info query in one profile model. Results of the verification and the query come back
 * through callbacks, not return values.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.model.IAutoDebitRepository
import my.com.dorrevia.user.model.IEmailVerificationRepository
import my.com.dorrevia.user.model.IWalletSafeBannerRepository
import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.secure.ISecurityQueryScore

interface ProfileModel :
    IEmailVerificationRepository,
    IWalletSafeBannerRepository,
    IAutoDebitRepository,ISecurityQueryScore {

    fun riskInitVerify(sceneType: String, faceEnable: Boolean, callback: (ResponseModel) -> Unit)

    fun getBannerIndicator(): Int

    fun saveBannerIndicator(indicator: Int)

    /**
     * onFail defaults to null, so callers may pass only a success handler.
     */
    fun queryMemberInfo(faceGrayScaleOpen : Boolean, onSuccess: (MemberCheckAble) -> Unit, onFail: ((String, String) -> Unit)? = null)
}
