/*
 * Turns each CommonState of a request into feedback on UserProfileActivity. Loading is only
 * logged, a failure opens exactly one kind of message, and success shows a toast with
 * userCommonI18n.emailVerificationSent.
 */
package my.com.dorrevia.user.view

import kotlinx.coroutines.flow.FlowCollector
import my.com.dorrevia.common.dialogs.CommonServerErrorDialog
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.commonui.toast.TngToast

// 收集 CommonState 的逐状态行为
internal class UserProfileStateCollector(
    private val activity: UserProfileActivity,
) : FlowCollector<CommonState<MpResult>> {
    override suspend fun emit(value: CommonState<MpResult>) {
        when (value) {
            is CommonState.Loading -> LogUtils.i("CommonState.Loading")
            is CommonState.Failure -> {
                // Failure checks run in a fixed order and the first match wins. A view model
                // request-limit error shows the throwable message as a toast; next, a rate limit
                // opens the limit dialog; next, a weak network shows the standardized dialog with
                // the message. Anything else opens the generic server error dialog.
                if (activity.viewModel.isRequestLimitError(value)) {
                    activity.showToast(value.throwable.message)
                } else if (value.isRateLimit()) {
                    LimitDialogProvider.showLimit(activity)
                } else if (value.isWeakNetwork()) {
                    activity.showStandardizeDialog(
                        null,
                        value.throwable.message,
                        null,
                        null
                    )
                } else {
                    CommonServerErrorDialog.newInstance(false)
                        .show(activity.supportFragmentManager, null)
                }
            }

            is CommonState.Success -> {
                with(TngToast) { activity.showTngToast(activity.userCommonI18n.emailVerificationSent) }
            }
        }
    }
}
