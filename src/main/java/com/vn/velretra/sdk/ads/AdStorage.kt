/*
 * Holds the stored fields of one ad unit and reads its text priority as a whole number.
 */
package com.vn.velretra.sdk.ads

data class AdStorage(
    val unitId: String,
    val unitIdDate: String,
    val headLine: String?,
    val caption: String?,
    val mediaUrl: String?,
    val actionUrl: String?,
    val mediaType: MediaType,
    val priority: String?,
    val unitAd: Int,
    val maxExposure: String?,
    val ignoreClick: String? = null
) {
    enum class MediaType(id: Int) {
        IMAGE(1),
        AUDIO(2),
        VIDEO(3),
        GIF(4),
        UNKNOW(-1)
    }

    /**
     * Null, empty or non-numeric priority yields 0; for example "5" gives 5, while "5a" prints a
     * stack trace and gives 0.
     */
    val priorityIntValue: Int
        get() = priority?.takeIf { it.isNotEmpty() }?.let {
            try {
                it.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        } ?: 0
}
