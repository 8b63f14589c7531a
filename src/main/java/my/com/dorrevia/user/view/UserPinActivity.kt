package my.com.dorrevia.user.view

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import my.com.dorrevia.common.aliservice.amcs.ChatbotEntryAmcsCenter
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.update.ui.AppVersionDialog
import my.com.dorrevia.user.contract.UserLoginErrorBean
import my.com.dorrevia.user.view.dialog.AuthTemporallyLockedDialog
import my.com.dorrevia.user.view.dialog.LoginErrorDialogFragment

/**
 * 登录通用异常处理
 */
@Throws(Exception::class)
fun AppCompatActivity.handleLoginCommonError(errorBean: UserLoginErrorBean): Boolean {
    // Maps a login status code to its dialog. Unknown codes give null, so the caller can handle
    // the error itself.
    val dialog: DialogFragment? = when (errorBean.status) {
        "A0" -> {
            LoginErrorDialogFragment.newInstance("TYPE_SYSTEM_ERROR")
        }
        "C0" -> {
            // A forced update dialog blocks login until the app is updated.
            AppVersionDialog.newInstance(isForce = true, isLogin = false)
        }
        "27" -> { //用户账号挂起 弹窗
            LoginErrorDialogFragment.newInstance("TYPE_ACCOUNT_SUSPENDED")
        }
        "AE" -> { //账号暂时锁定 弹窗
            LoginErrorDialogFragment.newInstance(
                "TYPE_TEMP_LOCKED",
                errorBean.defaultMsg
            )
        }
        "RJ" -> { //RISK REJECT 弹窗
            LogUtils.d("show AuthTemporallyLockedDialog for RISK_REJECTED")
            AuthTemporallyLockedDialog.newInstance(ChatbotEntryAmcsCenter.isChatbotEntryModuleOn())
        }
        "28" -> { //账号冻结 弹窗
            LoginErrorDialogFragment.newInstance("TYPE_ACCOUNT_BLOCKED")
        }
        "CUSTOMER.KILL_SWITCH.3001" -> { // 客户服务开关 kill-switch 3001
            LoginErrorDialogFragment.newInstance("TYPE_KILL_SWITCH")
        }
        else -> {
            null
        }
    }
    // The update dialog uses its own tag and a dismiss callback, so it does not share the tag of
    // the generic login error dialog.
    if (dialog is AppVersionDialog) {
        dialog.showWithLifecycle(this, "LoginAppVersionUpdateDialog") {}
    } else {
        dialog?.showWithLifecycle(this, "LoginErrorDialog")
    }
    // True means a dialog was shown and the error counts as handled.
    return dialog != null
}
