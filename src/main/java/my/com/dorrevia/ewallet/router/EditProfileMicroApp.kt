/*
 * Routes a user into profile editing after identity verification. launch picks a live activity and
 * turns the source param into a skip-enrollment flag. It then either hands off to the injected
 * IEditProfileFlow, with this class as its listener, or runs the local path. The local path uses
 * config switches to choose between direct risk verification, face enrollment followed by
 * verification, and a security-question route. A successful risk verification stores the verified
 * id and opens edit profile; a failure hides loading and shows a toast only for status ME001070.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.openEditProfileFlowMigrationEnable
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.ILoadingAndToastView
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.EditProfileFlowListener
import my.com.dorrevia.user.IEditProfileFlow
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.RiskInitVerifyResult

class EditProfileMicroApp(
    private val storage: UserInfoStorage = UserInfoStorage(),
    private val flow: IEditProfileFlow = provider(IEditProfileFlow::class.java)
) : BaseMicroApp(), EditProfileFlowListener {

    private val keySource = "source"

    /**
     * source 参数为此值时跳过人脸注册流程，直接验证后进入修改资料页。
     */
    private val AIA_INSURANCE = "ignoreDrabelioGuide"

    @VisibleForTesting
    fun checkAuthProductToEditProfile(activity: Activity, skipEnroll: Boolean) {
        val check = storage.getMemberCheckAbleFromCache()
        val v = check.isFaceEnable()
        when {
            // The without-enroll switch wins over the edit-profile switch. Example: with the first
            // switch off, the second on, skipEnroll false and the face not enrolled, the flow goes
            // to enrollAndVerify; with both switches off, the security-question route is used.
            // useFace comes from the cached isFaceEnable.
            DrabelioAmcsCenter.isEditProfileWithoutEnrollOpen() -> rpcRiskInitVerify(activity, v)

            DrabelioAmcsCenter.isEditProfileOpen() -> {
                when (skipEnroll || check.isFaceEnrolled()) {
                    true -> rpcRiskInitVerify(activity, v)
                    false -> enrollAndVerify(activity)
                }
            }

            else -> UserRouter.navigateToSqVerifyByEditInfo(activity)
        }
    }

    @VisibleForTesting
    fun enrollAndVerify(activity: Activity) {
        // Only RESULT_OK with a non-empty face2dStatus extra counts as trusted; a cancel or
        // failure still proceeds to risk verification, with useFace false.
        UserRouter.navigateToFaceVerificationForResult(activity) { result, data ->
            val hasTrusted =
                result == Activity.RESULT_OK && !data?.getStringExtra("face2dStatus")
                    .isNullOrEmpty()
            rpcRiskInitVerify(activity, hasTrusted)
        }
    }

    @VisibleForTesting
    fun rpcRiskInitVerify(activity: Activity, useFace: Boolean) {
        // Loading and toasts appear only when the activity implements ILoadingAndToastView. Both
        // callbacks hide loading, and failures other than ME001070 are only logged.
        val view = getView(activity)
        view?.showLoading()
        provider(IUapVerifyExecutor::class.java).riskInitVerify(
            "EDIT_PROFILE",
            useFace,
            { result: RiskInitVerifyResult ->
                view?.hideLoading()
                onVerifySuccess(result.verifiedId, activity)
            },
            { status: String, msg: String ->
                LogUtils.d("EditProfileMicroApp status = $status , msg = $msg")
                view?.hideLoading()
                if (status == "ME001070") {
                    view?.showToast(msg)
                }
            }
        )
    }

    private fun onVerifySuccess(securityId: String?, activity: Activity) {
        storage.putSecurityId(securityId)
        UserRouter.navigateToEditProfile(activity)
    }


    @VisibleForTesting
    fun getView(activity: Activity): ILoadingAndToastView? {
        return activity as? ILoadingAndToastView
    }

    override fun launch(
        context: Activity?,
        list: MutableList<String>,
        map: MutableMap<String, String>
    ) {
        // Falls back to the top activity when the given one is null, finishing or destroyed; if
        // that is null too, the !! below throws.
        val safeAct =
            context?.takeUnless { it.isFinishing || it.isDestroyed } ?: TopActivityProvider.getInstance()
                .getTopActivity()
        val source = map[keySource]
        // Matching is case-insensitive, and a missing or empty source leaves the flag false.
        val isAiaInsurance = !source.isNullOrEmpty() && AIA_INSURANCE.equals(source, true)
        if (openEditProfileFlowMigrationEnable()) {
            // The listener is set before opening, so the flow's callbacks reach this instance.
            flow.setListener(this)
            flow.openEditProfile(safeAct!!, isAiaInsurance)
        } else {
            checkAuthProductToEditProfile(safeAct!!, isAiaInsurance)
        }
    }

    override fun beforeUapVerify() {
        LogUtils.d("EditProfileMicroApp beforeUapVerify")
    }

    override fun showLoading(act: Activity) {
        getView(act)?.showLoading()
    }

    override fun onVerifyFail(act: Activity, code: String, msg: String?) {
        getView(act)?.hideLoading()
        LogUtils.d("EditProfileMicroApp code = $code , msg = $msg")
        if (code == "ME001070") {
            getView(act)?.showToast(msg)
        }
    }

    override fun onEnrolled(checkAble: MemberCheckAble) {
        LogUtils.d("EditProfileMicroApp onEnrolled")
    }

    override fun onVerifySuccess(act: Activity) {
        getView(act)?.hideLoading()
    }
}
