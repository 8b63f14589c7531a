package my.com.dorrevia.home.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import javax.inject.Inject
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.home.bean.PostLoginAction
import my.com.dorrevia.home.dialogs.ekyc.HomeUserEkycStatusDialog
import my.com.dorrevia.home.dialogs.resetpin.StrengthenPinFragment
import my.com.dorrevia.home.dialogs.resetpin.StrengthenPinListener
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.IProfileNavigator
import my.com.dorrevia.common.aliservice.storage.StorageHelper

/**
 * The home screen's own dialogs after login, one flow at a time: the post-login action (suggest a
 * stronger PIN, or open a deep link), the link-device prompt, then the passkey prompt; and the
 * e-KYC / CDD completion dialog.
 */
class HomeDialogManager @Inject constructor() {

    private var ekycDialog: HomeUserEkycStatusDialog? = null

    /**
     * The login's post-action, saved by the user part; "" or unparsable means none.
     */
    private fun postLoginAction(): PostLoginAction? {
        val value = StorageHelper.getString("postLoginAction")
        if (value.isBlank()) return null
        return try {
            JSON.parseObject(value, PostLoginAction::class.java)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    fun showStrengthenPin(activity: FragmentActivity, fragmentManager: FragmentManager) {
        val action = postLoginAction() ?: return
        when (action.type) {
            PostLoginAction.TYPE_DISPLAY -> {
                if (action.display != PostLoginAction.DISPLAY_SUGGEST_PIN_CHANGE) return
                if (fragmentManager.findFragmentByTag(STRENGTHEN_PIN_TAG) != null) return
                val dialog = StrengthenPinFragment()
                dialog.listener = object : StrengthenPinListener {
                    override fun onChangePinClick() {
                        dialog.dismissAllowingStateLoss()
                        Hummingbird.provide(IProfileNavigator::class.java).navigateToPinVerify(activity)
                    }

                    override fun onLaterClick() {
                        dialog.dismissAllowingStateLoss()
                    }
                }
                dialog.show(fragmentManager, STRENGTHEN_PIN_TAG)
            }

            PostLoginAction.TYPE_REDIRECT -> {
                // A redirect is used once.
                StorageHelper.putString("postLoginAction", "")
                action.deeplink?.takeIf { it.isNotBlank() }?.let {
                    URIDispatcherImp.dispatchURI(activity, it)
                }
            }
        }
    }

    /**
     * The passkey guide, once, when login asked for it and the device supports passkeys.
     */
    fun showPasskeyDialog() {
        if (!PasskeyUtils.isShowHomePagePasskey() || !PasskeyUtils.isSupportPasskey()) return
        val source = PasskeyUtils.getPasskeySource().orEmpty()
        PasskeyUtils.disableShowHomePagePasskey()
        DeepLinkHelper.navigateToPasskeyGuidEntry(source)
    }

    fun handlePasskeyFlow() {
        showPasskeyDialog()
    }

    /**
     * A device not linked yet gets the link-device prompt (once); otherwise the passkey flow goes
     * on.
     */
    fun showLinkDeviceOrPassKeyDialog(currentDeviceLinked: Boolean, hasLinkedDevice: Boolean, activity: Activity?) {
        if (!currentDeviceLinked && SecureTapUtil.isShowHomePageLinkDevice()) {
            SecureTapUtil.disableShowHomePageLinkDevice()
            DeepLinkHelper.navigateToLinkDevicePopup(activity, hasLinkedDevice, currentDeviceLinked)
        } else {
            handlePasskeyFlow()
        }
    }

    /**
     * The CDD dialog shows while the member's CDD (occupation and business) can still be filled in.
     */
    fun showOrDismissEKYCCDDDialogByMember(memberCheckAble: MemberCheckAble?, activity: Activity?) {
        val cdd = memberCheckAble?.cddCheckAble ?: return
        showOrDismissEKYCCDDDialog(!cdd.isCddCompleted() && cdd.isEditAble(), activity)
    }

    fun showOrDismissEKYCCDDDialog(show: Boolean, activity: Activity?) {
        if (show) {
            val dialog = ekycDialog?.takeIf { it.context === activity }
                ?: HomeUserEkycStatusDialog(activity).also { ekycDialog = it }
            dialog.showEKYCCDDDialog()
        } else {
            ekycDialog?.dismissEKYCCddDialog()
        }
    }

    companion object {
        private const val STRENGTHEN_PIN_TAG = "StrengthenPinFragment"
    }
}
