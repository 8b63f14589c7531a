/*
 * Drives the settings page's face verification toggle and the eKYC entry link. disableFace and
 * executeAutoEnroll call the model and map its response onto the view with the same failure
 * handling: the toggle is made clickable again, status "1002" calls onLimit, and any other failure
 * shows the response message. enableFace picks one of three paths from the member's state.
 * linkVisible reads the same member state to decide whether the eKYC link shows.
 */
package my.com.dorrevia.user.presenter

import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.contract.ISettingsModel
import my.com.dorrevia.user.contract.ISettingsPresenter
import my.com.dorrevia.user.contract.ISettingsView
import my.com.dorrevia.user.model.SettingModel

/**
 *@ClassName UserSettingsPresenter
 *@Description 设置页请求处理
 */
class UserSettingsPresenter(val model: ISettingsModel = SettingModel()) : BasePresenter<ISettingsView>(), ISettingsPresenter {

    override fun disableFace(metaInfo: String) {
        mView?.showLoading()
        model.disableFace(metaInfo) { response ->
            mView?.let {
                it.hideLoading()
                if (response.isSuccess) {
                    // On success the toggle is shown as off.
                    it.onShowFaceVerificationToggle(false)
                } else {
                    it.allowFaceToggleClick()
                    // Comparing against the literal first means a null status code simply falls
                    // through to showMsg.
                    if ("1002" == response.statusCode) {
                        it.onLimit()
                    } else {
                        it.showMsg(response.msg)
                    }
                }
            }
            Unit
        }
    }

    override fun enableFace(checkAble: MemberCheckAble, userId: String, loginId: String) {
        // Three paths: a face that was rejected without eKYC completed calls alertToKyc and stops;
        // otherwise a disabled face starts auto enroll; otherwise the view navigates to
        // enrollment. For example, rejected true and completed true skip the alert and reach the
        // isFaceDisable check. With no view attached, none of the paths run.
        val faceRejected = checkAble.isFaceRejected()
        val ekycCompleted = checkAble.isEkycCompleted()
        mView?.let {
            if (faceRejected && !ekycCompleted) {
                it.alertToKyc()
                // This return leaves enableFace itself, because let is inline.
                return
            }
            if (checkAble.isFaceDisable()) {
                it.showLoading()
                executeAutoEnroll(userId, loginId, checkAble)
            } else {
                it.navigateToEnroll()
            }
        }
    }

    fun executeAutoEnroll(userId: String, loginId: String, checkAble: MemberCheckAble) {
        // The member's faceStatus goes through toValidString before it is sent. Loading is shown
        // by enableFace, so a direct caller of this method gets hideLoading without an earlier
        // showLoading.
        val autoEnrolStatus = checkAble.faceStatus.toValidString()
        model.autoEnroll(autoEnrolStatus, userId, loginId) { response ->
            mView?.let {
                it.hideLoading()
                if (response.isSuccess) {
                    // The activation popup is shown first, then the toggle is set to on.
                    it.onShowFaceActivatedPopup()
                    it.onShowFaceVerificationToggle(true)
                } else {
                    it.allowFaceToggleClick()
                    if ("1002" == response.statusCode) {
                        it.onLimit()
                    } else {
                        it.showMsg(response.msg)
                    }
                }
            }
            Unit
        }

    }

    /**
     *
     * @return Boolean | 是否展示eKYC查询入口
     */
    override fun linkVisible(checkAble: MemberCheckAble): Boolean {
        // True only when the face is enrolled and eKYC is not yet completed; enrolled true with
        // completed false gives true.
        return checkAble.isFaceEnrolled() && !checkAble.isEkycCompleted()
    }
}
