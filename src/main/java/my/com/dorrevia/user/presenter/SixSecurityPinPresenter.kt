/*
 * Validates the inputs of a six-digit security PIN screen; both checks are pure and touch no view.
 */
package my.com.dorrevia.user.presenter

import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.user.contract.ISixSecurityPinPresenter
import my.com.dorrevia.user.contract.ISixSecurityPinView

/**
 * 六位数字安全密码（SixSecurityPinFragment）
 */
class SixSecurityPinPresenter : BasePresenter<ISixSecurityPinView>(), ISixSecurityPinPresenter {
    override fun checkParams(phoneCode: String, phone: String, tokenId: String): Boolean {
        return phone.isNotEmpty() && phoneCode.isNotEmpty() && tokenId.isNotEmpty()
    }

    override fun checkPin(mPin: String, mConfirmPin: String): Boolean {
        // Only the length and equality are checked, not that the characters are digits, so
        // "12345a" matched by the same confirmation passes.
        return mPin.length == 6 && mPin == mConfirmPin
    }
}
