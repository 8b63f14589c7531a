/*
 * Maps a file extension to its MIME type through a fixed lookup table; the JvmName exposes
 * getMimeType to Java as AttachFileIntentProviderKt.getMimeType.
 */
@file:JvmName("AttachFileIntentProviderKt")

package my.com.dorrevia.funding.microlending.upload.utils

/**
 * Keys are lowercase and carry no leading dot, so ".pdf" finds nothing.
 */
private val extensionToMimeType = mapOf(
    "pdf" to "application/pdf",
    "jpg" to "image/jpeg",
    "jpeg" to "image/jpeg",
    "png" to "image/png",
    "gif" to "image/gif",
    "txt" to "text/plain",
    "csv" to "text/csv",
    "html" to "text/html",
    "htm" to "text/html",
    "xml" to "text/xml",
    "mp3" to "audio/mpeg",
    "wav" to "audio/wav",
    "mp4" to "video/mp4",
    "avi" to "video/x-msvideo",
    "mov" to "video/quicktime",
    "doc" to "application/msword",
    "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "xls" to "application/vnd.ms-excel",
    "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "ppt" to "application/vnd.ms-powerpoint",
    "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    "zip" to "application/zip",
    "rar" to "application/x-rar-compressed",
    "7z" to "application/x-7z-compressed"
)

/**
 * 获取 Mime Type
 */
fun getMimeType(extension: String): String? {
    // Lowercasing first lets "PDF" or "Jpg" match; extensions missing from the table return null.
    val lowercaseExtension = extension.lowercase()
    return extensionToMimeType[lowercaseExtension]
}
