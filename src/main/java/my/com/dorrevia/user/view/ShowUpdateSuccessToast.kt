package my.com.dorrevia.user.view

import my.com.dorrevia.uikit_v2.toast.model.CToastState

/**
 * 显示资料更新成功的 Toast 提示
 * 使用UIKit 的 CToast 组件显示成功消息
 * @param message 提示消息内容
 */
private fun UserProfileActivity.showUpdateSuccessToast(message: String) {
    // This uses the UIKit toast host, separate from the TngToast used elsewhere in this activity.
    toastHostState.showToast(
        message = message,
        state = CToastState.Success
    )
}
