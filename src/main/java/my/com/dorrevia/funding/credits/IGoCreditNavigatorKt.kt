/*
 * Three upload source names and two maximum upload sizes, exposed under a fixed JVM class name.
 */
@file:JvmName("IGoCreditNavigatorKt")

package my.com.dorrevia.funding.credits

const val UPLOAD_SOURCE_DOCUMENT = "document"

const val UPLOAD_SOURCE_GALLERY = "gallery"

const val UPLOAD_SOURCE_CAMERA = "camera"

const val IMAGE_UPLOAD_MAX_SIZE = 10

const val DOCUMENT_UPLOAD_MAX_SIZE = 0.5
