/*
 * Upload states of one photo thumbnail; only a failure carries its UploadError.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog.photo

import my.com.dorrevia.funding.oss.UploadError

sealed class UploadStatus {

    object UPLOADING : UploadStatus()

    object SUCCESS : UploadStatus()

    class FAILURE(val errorType: UploadError) : UploadStatus()
}
