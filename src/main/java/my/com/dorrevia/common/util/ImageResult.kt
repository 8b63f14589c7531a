/*
 * Outcome of image processing: a status, an error code, and bytes that are set only on success.
 */
package my.com.dorrevia.common.util

class ImageResult(val status: String = "", val errorCode: String = "", val imageBytes: ByteArray? = null)
