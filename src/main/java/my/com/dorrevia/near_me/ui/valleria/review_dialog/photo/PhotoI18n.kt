/*
 * Groups the strings of the review photo flow: permission prompts for the camera and the photo
 * library, the picker's choices, and the upload retry, removal and error messages. Properties and
 * functions behave the same way, because each passes a fixed key and an English default to
 * translate. The split between them therefore carries no difference in behaviour.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog.photo

import my.com.dorrevia.common.multilingual.translate

/**
 * The texts of the review photo picker and uploader, from the language pack with the English text
 * as fallback; each read translates again.
 */
class PhotoI18n {
    /**
     * Title and message pair for the camera permission prompt; the photo-library pair follows.
     */
    val cameraTitle: String
        get() = translate("near.me.review.photo.permission.camera.title", "Allow camera access")
    val cameraMessage: String
        get() = translate("near.me.review.photo.permission.camera.message", "Turn on camera access in Settings to take photos for your review.")
    val photosTitle: String
        get() = translate("near.me.review.photo.permission.photos.title", "Allow photo access")
    val photosMessage: String
        get() = translate("near.me.review.photo.permission.photos.message", "Turn on photo access in Settings to add photos to your review.")
    /**
     * Button label that matches the Settings named in both permission messages.
     */
    val setting: String
        get() = translate("near.me.review.photo.permission.setting", "Settings")
    val cancel: String
        get() = translate("near.me.review.photo.cancel", "Cancel")

    fun photoLibrary(): String = translate("near.me.review.photo.library", "Photo Library")
    fun takePhoto(): String = translate("near.me.review.photo.take", "Take Photo")
    fun uploadRefresh(): String = translate("near.me.review.photo.upload.refresh", "Retry")
    fun uploadRemoved(): String = translate("near.me.review.photo.upload.removed", "Photo removed")
    fun uploadingTip(): String = translate("near.me.review.photo.uploading.tip", "Photos are still uploading")
    /**
     * Upload failures have three texts: a general one, one for an unsupported format and one for
     * the photo count limit.
     */
    fun uploadGeneralError(): String = translate("near.me.review.photo.upload.error", "Upload failed. Please try again.")
    fun uploadFormatError(): String = translate("near.me.review.photo.upload.format.error", "This file format is not supported")
    fun uploadMaximumError(): String = translate("near.me.review.photo.upload.maximum.error", "You have reached the maximum number of photos")
}
