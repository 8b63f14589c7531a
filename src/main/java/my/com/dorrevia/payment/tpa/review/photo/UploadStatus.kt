/*
 * Upload states for a photo. Only FAILURE carries data, its UploadError.
 */
package my.com.dorrevia.payment.tpa.review.photo

import my.com.dorrevia.funding.oss.UploadError

sealed class UploadStatus{
    object UPLOADING: UploadStatus()
    object SUCCESS: UploadStatus()
    class FAILURE(val errorType: UploadError): UploadStatus()
}
