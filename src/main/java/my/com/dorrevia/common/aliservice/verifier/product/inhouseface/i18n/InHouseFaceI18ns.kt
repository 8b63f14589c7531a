/*
 * Bundles the text providers for the dialogs and error messages of the in-house face flow into one
 * value. Each field is typed by its interface and defaults to a concrete implementation, so a
 * caller can replace single providers by named argument or copy and keep the rest.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

data class InHouseFaceI18ns(
    val flashNotificationDialogI18n: IInHouseFaceFlashNotificationDialogI18n = InHouseFaceFlashNotificationDialogI18n(),
    val leaveDialogI18n: IInHouseFaceLeaveDialogI18n = InHouseFaceLeaveDialogI18n(),
    val timeoutDialogI18n: IInHouseFaceTimeoutDialogI18n = InHouseFaceTimeoutDialogI18n(),
    val faceBlockingDialogI18n: IInHouseFaceFaceBlockingDialogI18n = InHouseFaceFaceBlockingDialogI18n(),
    val cancelFlashCaptureDialogI18n: IInHouseFaceCancelFlashCaptureDialogI18n = InHouseFaceCancelFlashCaptureDialogI18n(),
    val backgroundReturnDialogI18n: IInHouseFaceBackgroundReturnDialogI18n = InHouseFaceBackgroundReturnDialogI18n(),
    val cameraPermissionDialogI18n: IInHouseFaceCameraPermissionDialogI18n = InHouseFaceCameraPermissionDialogI18n(),
    val sessionTimeoutErrorI18n: IInHouseFaceSessionTimeoutErrorI18n = InHouseFaceSessionTimeoutErrorI18n(),
    val tooManyAttemptsErrorI18n: IInHouseFaceTooManyAttemptsErrorI18n = InHouseFaceTooManyAttemptsErrorI18n(),
    val rejectFaceMatchErrorI18n: IInHouseRejectFaceMatchErrorI18n = InHouseRejectFaceMatchErrorI18n(),
    val rejectLivenessErrorI18n: IInHouseRejectLivenessErrorI18n = InHouseRejectLivenessErrorI18n(),
)
