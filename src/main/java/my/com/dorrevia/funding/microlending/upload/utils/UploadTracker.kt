/*
 * Records analytics for the microlending upload-document page: the PageTracker base gets the
 * page-view SPM id and business code, and each method here sends one exposure or click event
 * through EventTrack with the same business code and the tracker's params. The methods cover the
 * option list, its three buttons, and the failed-upload prompt with its confirm button.
 */
package my.com.dorrevia.funding.microlending.upload.utils

import java.util.HashMap

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.PageTracker

/**
 * 页面埋点
 */
class UploadTracker constructor(page: Any, map: HashMap<String, String>) :
    PageTracker(page, SPM_ID_PAGE_VIEW, null, BIZ_CODE, map) {

    /**
     * SPM ids nest under the TNGAPP.MICROLENDING prefix, and each button id appends its own
     * segment to the id of the list or prompt that holds it.
     */
    companion object {
        //上传文档页面
        const val SPM_ID_PAGE_VIEW = "TNGAPP.MICROLENDING.UPLOADDOCUMENT"

        //业务栏
        const val BIZ_CODE = "MICROLENDING"

        //上传文档操作单
        const val SPM_ID_UPLOAD_DOCUMENT_OPTION_LIST = "TNGAPP.MICROLENDING.UPLOADDOCUMENTOPTION"

        //上传文档按钮
        const val SPM_ID_UPLOAD_DOCUMENT_OPTION_UPLOAD_DOCUMENT_BTN = "TNGAPP.MICROLENDING.UPLOADDOCUMENTOPTION.UploadDocumentBtn"

        //拍照按钮
        const val SPM_ID_UPLOAD_DOCUMENT_OPTION_TAKE_PHOTO_BTN = "TNGAPP.MICROLENDING.UPLOADDOCUMENTOPTION.TakePhotoBtn"
        //照片库按钮
        const val SPM_ID_UPLOAD_DOCUMENT_OPTION_PHOTO_LIBRARY_BTN = "TNGAPP.MICROLENDING.UPLOADDOCUMENTOPTION.PhotoLibraryBtn"

        //上传失败提示
        const val SPM_ID_FAILED_UP_LOAD_DOCUMENT = "TNGAPP.MICROLENDING.FAILEDUPLOADDOCUMENT"

        //知道了按钮
        const val SPM_ID_FAILED_UP_LOAD_DOCUMENT_OK_GOT_IT = "TNGAPP.MICROLENDING.FAILEDUPLOADDOCUMENT.OkGotIt"
    }

    fun failedUpLoadExpose() {
        // Each method needs page to be non-null, since page!! throws NullPointerException
        // otherwise.
        EventTrack.spmExpose(page!!, SPM_ID_FAILED_UP_LOAD_DOCUMENT, BIZ_CODE, params)
    }

    fun documentDocumentOptionExpose() {
        EventTrack.spmExpose(page!!, SPM_ID_UPLOAD_DOCUMENT_OPTION_LIST, BIZ_CODE, params)
    }

    fun btnGetItClick() {
        EventTrack.spmClick(
            page!!,
            SPM_ID_FAILED_UP_LOAD_DOCUMENT_OK_GOT_IT,
            BIZ_CODE,
            params
        )
    }

    //上传文档按钮
    fun btnUploadDocumentClick() {
        EventTrack.spmClick(page!!, SPM_ID_UPLOAD_DOCUMENT_OPTION_UPLOAD_DOCUMENT_BTN, BIZ_CODE, params)
    }

    fun btnTakePhotoClick() {
        EventTrack.spmClick(page!!, SPM_ID_UPLOAD_DOCUMENT_OPTION_TAKE_PHOTO_BTN, BIZ_CODE, params)
    }

    fun btnPhotoLibraryClick() {
        EventTrack.spmClick(page!!, SPM_ID_UPLOAD_DOCUMENT_OPTION_PHOTO_LIBRARY_BTN, BIZ_CODE, params)
    }

}
