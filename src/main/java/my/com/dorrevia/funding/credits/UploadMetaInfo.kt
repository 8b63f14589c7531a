/*
 * Mutable, parcelable upload constraints such as size, file type, pixel bounds, formats and
 * cropping; every field but crop is nullable and defaults to null, while crop defaults to false.
 */
package my.com.dorrevia.funding.credits

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadMetaInfo(
    var maxSize: Double? = null,
    var fileType: String? = null,
    var securePdfOnly: Boolean? = null,
    var fileName: String? = null,
    var minPixel: String? = null,
    var maxPixel: String? = null,
    var supportFormats: List<String>? = null,
    var crop: Boolean = false,
    var aspectRatio: String? = null,
    var cropWidth: Int? = null
): Parcelable
