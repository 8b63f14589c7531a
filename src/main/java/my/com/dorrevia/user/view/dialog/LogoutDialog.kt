/*
 * Confirms logout in an image-tips dialog. The base class draws it from imageRes, i18n and
 * layoutMode. The primary button passes the host activity, with this dialog's storage and
 * executor, to LogoutManager.performLogout, and the secondary button only closes the dialog. Both
 * constructor arguments have defaults, so Kotlin also emits a no-argument constructor, and a
 * fragment rebuilt by the system gets fresh UserInfoStorage and LogoutExecutor instances.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.RecoverFaceRetryPageTracker
import my.com.dorrevia.user.model.LogoutExecutor
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.model.profileitem.LogoutManager
import my.com.dorrevia.user.multilang.LogoutConfirmI18n

/**
 * 退出登录确认弹窗：点击主按钮通过 [LogoutManager.performLogout] 执行登出，次按钮仅关闭弹窗。
 */
internal class LogoutDialog(
    private val userInfoStorage: UserInfoStorage = UserInfoStorage(),
    private val executor: LogoutExecutor = LogoutExecutor(),
) : BaseImageTipsDialog() {
    override val imageRes: Int = R.drawable.user_profile_logout
    override val i18n: ICommonImageTipsDialogI18n = LogoutConfirmI18n()
    override val tracker: AbsImageTipsDialogTracker = RecoverFaceRetryPageTracker(this)

    override val layoutMode: Int get() = 1

    override fun onDialogFragmentBackPressed(): Boolean = true

    override fun onPrimaryBtnClick() {
        // When the dialog is detached, activity is null and logout is skipped, but dismiss still
        // runs, so the dialog closes in either case.
        activity?.let { host -> LogoutManager.performLogout(userInfoStorage, executor, host) }
        dismiss()
    }

    // 点「Cancel」关闭 dialog。
    override fun onSecondaryBtnClick() {
        dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // If no view with this id exists, the ?. call leaves the visibility unchanged.
        binding.imageTipsView.findViewById<FontTextView>(R.id.ftv_content)?.visibility = View.GONE
        binding.btnSecondary.setTextColor(
            ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_0064FF),
        )
    }
}
