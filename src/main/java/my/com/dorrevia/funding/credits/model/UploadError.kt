/*
 * Failure categories carried by AbsModel.UploadFailureModel.
 */
package my.com.dorrevia.funding.credits.model

enum class UploadError {
    CancelError,
    OssTokenError,
    FileReadWriteError,
    UploadError,
    PermissionError
}
