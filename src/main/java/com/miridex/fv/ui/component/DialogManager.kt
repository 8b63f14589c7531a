/*
 * Renders every dialog of the face verification screen from state the caller owns: a flash
 * notification overlay, at most one notification dialog chosen by notificationType, a success
 * dialog and a loading dialog. The visibility flags are only read here and are changed through the
 * onShow…Change callbacks, while the notification type is cleared by writing null straight into
 * notificationTypeFlow. Each button records a tracking event, then either clears the notification
 * and resumes analysis or closes the activity with a FaceVerificationStatus. The flash overlay and
 * a notification dialog can be composed at the same time.
 */
package com.miridex.fv.ui.component

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import com.miridex.fv.domain.status.FaceVerificationStatus
import com.miridex.fv.tracker.TrackingHelper
import com.miridex.fv.ui.UiProviderType
import com.miridex.fv.ui.setNotification
import com.miridex.fv.ui.uitools.DialogType
import com.miridex.fv.ui.uitools.UiProvider
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 对话框管理组件，负责管理应用中所有弹窗的显示逻辑
 * 包括各种通知对话框、成功对话框、加载对话框等
 */
@Composable
fun DialogManager(
    showFlashNotificationDialog: Boolean,
    showCancelFlashDialog: Boolean,
    showSuccessDialog: Boolean,
    notificationType: UiProviderType?,
    notificationTypeFlow: MutableStateFlow<UiProviderType?>,
    flashNotificationCallback: () -> Unit,
    topPadding: Dp,
    viewModel: FaceDetectionViewModel,
    resumeAnalyzer: () -> Unit,
    closeActivity: (FaceVerificationStatus) -> Unit,
    onShowCancelFlashDialogChange: (Boolean) -> Unit,
    onShowFlashNotificationDialogChange: (Boolean) -> Unit,
    onShowSuccessDialogChange: (Boolean) -> Unit,
    onShowColorFilterChange: (Boolean) -> Unit,
) {
    // Read during composition because LocalContext is only available there; the button lambdas
    // below use this captured context later for the settings intent and the capture restart.
    val context = LocalContext.current

    // 闪验通知弹窗
    if (showFlashNotificationDialog) {
        // Fills the screen and pushes the flash dialog down by topPadding, so the area above it
        // stays uncovered.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = topPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Keyed on Unit, so the exposure is logged once each time this branch enters
            // composition, not on every recomposition; hiding and reshowing the dialog logs it
            // again.
            LaunchedEffect(Unit) {
                TrackingHelper.trafficScan.trackPageExpose()
            }
            // Cancel does not lower showFlashNotificationDialog; it switches the type to
            // CANCEL_FLASH_NOTIFICATION and raises the cancel flag, so the when below draws the
            // cancel dialog while this overlay stays composed beneath it.
            UiProvider.ShowCommonDialog(
                type = DialogType.FLASH_NOTIFICATION,
                okCallback = {
                    TrackingHelper.trafficScan.trackStartNowClick()
                    flashNotificationCallback()
                },
                cancelCallback = {//取消闪验
                    TrackingHelper.trafficScan.trackCancelClick()
                    setNotification(notificationTypeFlow, UiProviderType.CANCEL_FLASH_NOTIFICATION)
                    onShowCancelFlashDialogChange(true)
                },
            )
        }
    }
    // 通知对话框
    when (notificationType) {
//        取消闪验
        UiProviderType.CANCEL_FLASH_NOTIFICATION -> {

            // 通过状态控制对话框显示
            if (showCancelFlashDialog) {
                // Needs both the type and showCancelFlashDialog to be set; with only the type set,
                // this branch draws nothing.
                LaunchedEffect(Unit) {
                    TrackingHelper.verificationFailed.trackExpose()
                }
                // zIndex 1f draws this Box above its siblings that have no zIndex, such as the
                // flash overlay Box above.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .zIndex(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // "Verify again" and okCallbackWithData only lower the cancel flag and leave
                    // the type and the flash flag as they are, so the user returns to the flash
                    // overlay. Close lowers both flags and clears the type before closing with
                    // CANCEL_FLASH_CAPTURE.
                    UiProvider.ShowCommonDialog(
                        type = DialogType.CANCEL_FLASH_CAPTURE,
                        okCallback = {
                            TrackingHelper.verificationFailed.trackVerifyAgain()
                            onShowCancelFlashDialogChange(false)
                        },
                        cancelCallback = {
                            TrackingHelper.verificationFailed.trackClose()
                            onShowFlashNotificationDialogChange(false)
                            onShowCancelFlashDialogChange(false)
                            notificationTypeFlow.value = null
                            closeActivity(FaceVerificationStatus.CANCEL_FLASH_CAPTURE)
                        },
                        okCallbackWithData = {
                            onShowCancelFlashDialogChange(false)
                        },
                    )
                }
            }
        }
//        会话超时
        UiProviderType.HIT_INDIVIDUAL_SESSION_TIMEOUT -> {
            LaunchedEffect(Unit) {
                TrackingHelper.sessionExpired.trackExpose()
            }
            // Retry clears the type and resumes the analyzer without changing the colour filter;
            // cancel turns the filter off, then closes with CANCEL_INDIVIDUAL_TIMEOUT.
            UiProvider.ShowCommonDialog(
                type = DialogType.HIT_INDIVIDUAL_SESSION_TIMEOUT,
                okCallback = {
                    TrackingHelper.sessionExpired.trackVerifyAgain()
                    notificationTypeFlow.value = null
                    resumeAnalyzer()
                },
                cancelCallback = {
                    TrackingHelper.sessionExpired.trackCancel()
                    onShowColorFilterChange(false)
                    closeActivity(FaceVerificationStatus.CANCEL_INDIVIDUAL_TIMEOUT)
                },
            )
        }

        UiProviderType.FACE_BLOCKING -> {
            LaunchedEffect(Unit) {
                TrackingHelper.faceBlocking.trackExpose()
            }
            // On retry the colour filter is turned off and restartCaptureForFaceBlocking runs
            // before resumeAnalyzer, so the capture is restarted first and analysis resumes only
            // after that. Cancel closes with CANCEL_FLASH_BLOCK and leaves the filter unchanged.
            UiProvider.ShowCommonDialog(
                type = DialogType.FACE_BLOCKING,
                okCallback = {
                    TrackingHelper.faceBlocking.trackVerifyAgain()
                    notificationTypeFlow.value = null
                    onShowColorFilterChange(false)
                    viewModel.restartCaptureForFaceBlocking(context = context)
                    resumeAnalyzer()
                },
                cancelCallback = {
                    TrackingHelper.faceBlocking.trackCancel()
                    closeActivity(FaceVerificationStatus.CANCEL_FLASH_BLOCK)
                },
            )
        }
//         离开确认弹窗
        UiProviderType.LEAVE_CONFIRMATION -> {
            LaunchedEffect(Unit) {
                TrackingHelper.leaveConfirmation.trackExpose()
            }
            // Both continue paths clear the type, but they resume analysis only when no flash
            // overlay is showing. If the overlay is up, analysis stays paused behind it. The flag
            // checked is the value captured when this lambda was composed.
            UiProvider.ShowCommonDialog(
                type = DialogType.LEAVE_CONFIRMATION,
                okCallback = {
                    // 点击"不离开"，继续验证
                    TrackingHelper.leaveConfirmation.trackContinue()
                    notificationTypeFlow.value = null
                    if (!showFlashNotificationDialog) {
                        resumeAnalyzer()
                    }
                },
                cancelCallback = {
                    // 点击"离开"，关闭Activity
                    TrackingHelper.leaveConfirmation.trackExit()
                    onShowColorFilterChange(false)
                    closeActivity(FaceVerificationStatus.CANCEL_LEAVE_CONFIRMATION)
                },
                okCallbackWithData = {
                    // 继续验证
                    notificationTypeFlow.value = null
                    if (!showFlashNotificationDialog) {
                        resumeAnalyzer()
                    }
                },
            )
        }
        // 后台返回
        UiProviderType.BACKGROUND_RETURN -> {
            // This dialog reuses the verificationFailed tracker that the cancel-flash dialog also
            // uses.
            LaunchedEffect(Unit) {
                TrackingHelper.verificationFailed.trackExpose()
            }
            // This call runs in the composition body, not inside an effect or callback, so it
            // fires again on every recomposition while this type stays set.
            onShowColorFilterChange(false)
            // Retry syncs the view model to the notification-shown flash state before it clears
            // the type. The analyzer is resumed under the same overlay check as the leave dialog.
            UiProvider.ShowCommonDialog(
                type = DialogType.BACKGROUND_RETURN,
                okCallback = {
                    TrackingHelper.verificationFailed.trackVerifyAgain()
                    viewModel.setFlashStateToNotificationShown() // 同步状态：仍显示通知弹窗
                    notificationTypeFlow.value = null
                    if (!showFlashNotificationDialog) {
                        resumeAnalyzer()
                    }
                },
                cancelCallback = {
                    TrackingHelper.verificationFailed.trackClose()
                    closeActivity(FaceVerificationStatus.CANCEL_BACKGROUND_RETURN)
                },
            )
        }
//        相机权限弹窗
        UiProviderType.CAMERA_PERMISSION_FAILED -> {
            // No tracking here. OK opens this app's details page in system settings through a
            // "package:" URI and does not clear the type, so the dialog is still shown when the
            // user comes back. The return@ labels end the lambdas at the point where they would
            // end anyway.
            UiProvider.ShowCommonDialog(
                type = DialogType.CAMERA_PERMISSION_FAILED,
                okCallback = {
                    // 打开设置权限
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:" + context.packageName)
                    context.startActivity(intent)
                    return@ShowCommonDialog
                },
                cancelCallback = {
                    closeActivity(FaceVerificationStatus.CANCEL_NO_CAMERA_PERMISSION)
                    return@ShowCommonDialog
                },
            )
        }
//        接口超时，网络不好弹窗
        UiProviderType.CONNECTION_WEAK -> {
            // Retry clears the type before calling recallVerifyApi, so the dialog is gone while
            // the call runs; cancel closes with CONNECTION_WEAK.
            UiProvider.ShowCommonDialog(
                type = DialogType.CONNECTION_WEAK,
                okCallback = {
                    notificationTypeFlow.value = null
                    viewModel.recallVerifyApi()
                },
                cancelCallback = {
                    closeActivity(FaceVerificationStatus.CONNECTION_WEAK)
                },
            )
        }
//        限流弹窗
        UiProviderType.RATE_LIMIT_ERROR -> {
            // Only an OK action is given. It closes with RATE_LIMIT_ERROR without clearing the
            // type.
            UiProvider.ShowCommonDialog(
                type = DialogType.RATE_LIMIT_ERROR,
                okCallback = {
                    closeActivity(FaceVerificationStatus.RATE_LIMIT_ERROR)
                    return@ShowCommonDialog
                },
            )
        }

        // With no type set, no notification dialog is drawn, but the flash overlay above and the
        // success and loading dialogs below are still composed from their own state.
        null -> {
            // 无通知类型，不显示任何对话框
        }
    }

    // SuccessDialog会自动处理显示逻辑
    SuccessDialog(
        isVisible = showSuccessDialog,
        autoDismissMillis = 1000L,
        // 保持的时间
        onDismiss = {
            onShowSuccessDialogChange(false)
            closeActivity(FaceVerificationStatus.COMPLETED)
        },
    )

//    更新修改加载框
    LoadingDialog(
        isLoading = LoadingState.isLoading.value,
        message = LoadingState.loadingMessage.value,
    )
}
