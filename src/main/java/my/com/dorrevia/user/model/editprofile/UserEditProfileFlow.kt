/*
 * Routes a request to edit the profile through a verification step chosen by two remote flags,
 * then opens the edit-profile page on success. The flags pick either UAP risk verification, which
 * may first send the user to face enrollment, or a PIN/security-question page. A successful UAP
 * check stores the verified id before navigating. An optional listener receives progress and
 * outcome callbacks, and the optional isPageNavigated callback reports whether the edit page was
 * reached. Call setListener before openEditProfile, or the listener callbacks are skipped.
 */
package my.com.dorrevia.user.model.editprofile

import android.app.Activity

import androidx.annotation.VisibleForTesting

import javax.inject.Inject

import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.EditProfileFlowListener
import my.com.dorrevia.user.IEditProfileFlow
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.router.UserRouter

class UserEditProfileFlow(
    private val uapVerifyExecutor: IUapVerifyExecutor,
    private val storage: UserInfoStorage,
) : IEditProfileFlow {
    /**
     * Null until setListener is called; every use goes through ?. so the callbacks are silently
     * skipped without a listener.
     */
    private var listener: EditProfileFlowListener? = null

    /**
     * Injection entry point: resolves the verify executor from the component provider and creates
     * its own UserInfoStorage.
     */
    @Inject
    constructor() : this(provider(IUapVerifyExecutor::class.java), UserInfoStorage())

    /**
     * The id is stored before navigating, so the edit page can read it from storage.
     */
    private fun onVerifySuccess(verifiedId: String, act: Activity) {
        storage.putSecurityId(verifiedId)
        UserRouter.navigateToEditProfile(act)
    }

    private fun toPinVerify(act: Activity) {
        UserRouter.navigateToSqVerifyByEditInfo(act)
    }

    /**
     * With skipEnroll true, face enrollment is bypassed and the cached face-enable state goes
     * straight to UAP verification; otherwise enrollment runs first.
     */
    private fun toUapVerify(
        act: Activity,
        skipEnroll: Boolean,
        checkAble: MemberCheckAble,
        isPageNavigated: ((Boolean) -> Unit)?
    ) {
        if (skipEnroll) {
            onVerify(act, checkAble.isFaceEnable(), isPageNavigated)
        } else {
            navigateToEnrollForEditInfo(act, isPageNavigated)
        }
    }

    @VisibleForTesting
    fun navigateToEnrollForEditInfo(act: Activity, isPageNavigated: ((Boolean) -> Unit)? = null) {
        // UAP verification runs whatever the enrollment result; onEnrolled fires only for
        // RESULT_OK with a non-empty face2dStatus extra.
        UserRouter.navigateToFaceVerificationForResult(act) { resultCode, intent ->
            val authority = storage.getMemberCheckAbleFromCache()
            if (resultCode == Activity.RESULT_OK && !intent?.getStringExtra("face2dStatus").isNullOrEmpty()) {
                listener?.onEnrolled(authority)
            }
            onVerify(act, authority.isFaceEnable(), isPageNavigated)
        }
    }

    @VisibleForTesting
    fun onVerify(act: Activity, faceEnable: Boolean, isPageNavigated: ((Boolean) -> Unit)? = null) {
        // Listener hooks fire before the risk call starts; on success the listener is told before
        // the id is stored and the page opened.
        listener?.beforeUapVerify()
        listener?.showLoading(act)
        uapVerifyExecutor.riskInitVerify("EDIT_PROFILE", faceEnable, { data ->
            listener?.onVerifySuccess(act)
            onVerifySuccess(data.verifiedId.toValidString(), act)
            isPageNavigated?.invoke(true)
        }, { resultCode, msg ->
            listener?.onVerifyFail(act, resultCode, msg)
            isPageNavigated?.invoke(false)
        })
    }


    /**
     * The without-enroll flag is checked first and wins over isEditProfileOpen. In the second
     * branch, enrollment is skipped if the caller asks or the user is already enrolled; for
     * example, skipEnroll=false with isFaceEnrolled()=true goes directly to verification.
     */
    override fun openEditProfile(act: Activity, skipEnroll: Boolean, isPageNavigated : ((Boolean) -> Unit)?) {
        val authority = storage.getMemberCheckAbleFromCache()

        when {
            DrabelioAmcsCenter.isEditProfileWithoutEnrollOpen() -> toUapVerify(act, true, authority, isPageNavigated)
            DrabelioAmcsCenter.isEditProfileOpen() -> toUapVerify(act, skipEnroll || authority.isFaceEnrolled(), authority, isPageNavigated)
            else -> {
                toPinVerify(act)
                // Reports true as soon as the PIN page is requested, without waiting for its
                // result.
                isPageNavigated?.invoke(true)
            }
        }
    }

    override fun setListener(listener: EditProfileFlowListener) {
        this.listener = listener
    }
}
