package my.com.dorrevia.funding.oss

/**
 * UploadResult.errorType carries one of these values.
 */
enum class UploadError{
    /**
     * oss token error
     */
    OssTokenError,
    /**
     * File read or writer error
     * ie: can't find the file or compress the image to desired size
     */
    FileReadWriteError,
    /**
     * Upload image error
     * ie:
     *  1.can't get the oss token
     *  2.upload image error
     *
     */
    UploadError,
    /**
     * This is for failures that fit none of the kinds above.
     */
    UnknownError
}
