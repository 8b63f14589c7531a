/*
 * Collects the string keys for the upload page's text as constants in a companion object, so
 * callers read them as MicrolendingConst.NAME; DocumentMultiLanguageProvider passes them, each
 * with a fallback string resource, to TNGLanguageStoreManager.getCopyWritingString.
 */
package my.com.dorrevia.funding.microlending

class MicrolendingConst {

    companion object {
        /**
         * The three InvalidFile keys share one prefix and cover a dialog's title, message and
         * confirm text.
         */
        const val MICROLENDING_UPLOADPAGE_INVALIDFILE_TITLE = "Microlending.uploadPage.InvalidFile.title"
        const val MICROLENDING_UPLOADPAGE_INVALIDFILE_MESSAGE = "Microlending.uploadPage.InvalidFile.message"
        const val MICROLENDING_UPLOADPAGE_INVALIDFILE_OK = "Microlending.uploadPage.InvalidFile.ok"

        /**
         * Keys under toSetting pair a title with a message, once for the camera and once for
         * photos.
         */
        const val MICROLENDING_UPLOADPAGE_TOSETTING_CAMERATITLE = "Microlending.uploadPage.toSetting.cameraTitle"
        const val MICROLENDING_UPLOADPAGE_TOSETTING_CAMERAMESSAGE = "Microlending.uploadPage.toSetting.cameraMessage"
        const val MICROLENDING_UPLOADPAGE_TOSETTING_PHOTOSTITLE = "Microlending.uploadPage.toSetting.photosTitle"
        const val MICROLENDING_UPLOADPAGE_TOSETTING_PHOTOSMESSAGE = "Microlending.uploadPage.toSetting.photosMessage"


        const val MICROLENDING_UPLOADPAGE_UPLOADDOCUMENT = "Microlending.uploadPage.uploadDocument"
        const val MICROLENDING_UPLOADPAGE_UPLOADING = "Microlending.uploadPage.uploading"

        const val MICROLENDING_UPLOADPAGE_TAKEPHOTO = "Microlending.uploadPage.takePhoto"
        const val MICROLENDING_UPLOADPAGE_PHOTOLIBRARY = "Microlending.uploadPage.photoLibrary"
        const val MICROLENDING_UPLOADPAGE_CANCEL = "Microlending.uploadPage.cancel"
        const val MICROLENDING_UPLOADPAGE_SETTINGS = "Microlending.uploadPage.Settings"
    }

}
