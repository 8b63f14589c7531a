package my.com.dorrevia.funding.microlending.upload.multilang

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.microlending.MicrolendingConst

/**
 * 多语言封装
 */
class DocumentMultiLanguageProvider {

    //相机标题
    val cameraTitle: String
        get() = TNGLanguageStoreManager.getCopyWritingString(
            MicrolendingConst.MICROLENDING_UPLOADPAGE_TOSETTING_CAMERATITLE,
            R.string.fund_uploadPage_toSetting_cameraTitle
        )

    //相机消息
    val cameraMessage: String
        get() = TNGLanguageStoreManager.getCopyWritingString(
            MicrolendingConst.MICROLENDING_UPLOADPAGE_TOSETTING_CAMERAMESSAGE,
            R.string.fund_uploadPage_toSetting_cameraMessage
        )

    //相册标题
    val photosTitle: String
        get() = TNGLanguageStoreManager.getCopyWritingString(
            MicrolendingConst.MICROLENDING_UPLOADPAGE_TOSETTING_PHOTOSTITLE,
            R.string.fund_uploadPage_toSetting_photosTitle
        )

    //相册消息
    val photosMessage: String
        get() = TNGLanguageStoreManager.getCopyWritingString(
            MicrolendingConst.MICROLENDING_UPLOADPAGE_TOSETTING_PHOTOSMESSAGE,
            R.string.fund_uploadPage_toSetting_photosMessage
        )

    //上传文档按钮文本
    val stringUploadDocument: String
        get() =
            TNGLanguageStoreManager.getCopyWritingString(
                MicrolendingConst.MICROLENDING_UPLOADPAGE_UPLOADDOCUMENT,
                R.string.fund_uploadPage_uploadDocument
            )

    //相机拍照
    val stringTakePhoto: String
        get() =
            TNGLanguageStoreManager.getCopyWritingString(
                MicrolendingConst.MICROLENDING_UPLOADPAGE_TAKEPHOTO,
                R.string.fund_uploadPage_takePhoto
            )

    //照片库
    val stringPhotoLibrary: String
        get() =
            TNGLanguageStoreManager.getCopyWritingString(
                MicrolendingConst.MICROLENDING_UPLOADPAGE_PHOTOLIBRARY,
                R.string.fund_uploadPage_photoLibrary
            )

    //取消按钮
    val cancel: String
        get() =
            TNGLanguageStoreManager.getCopyWritingString(
                MicrolendingConst.MICROLENDING_UPLOADPAGE_CANCEL,
                R.string.fund_uploadPage_cancel
            )

    //设置按钮
    val setting: String
        get() =
            TNGLanguageStoreManager.getCopyWritingString(
                MicrolendingConst.MICROLENDING_UPLOADPAGE_SETTINGS,
                R.string.fund_uploadPage_Settings
            )
}
