package my.com.dorrevia.payment.tpa.review.photo

import android.net.Uri

/**
 * A photo picked for the review: where it is on the device, its upload state, and once uploaded
 * the object key it has on the server ("" until then).
 */
class PhotoBean(
    val uri: Uri,
    var status: UploadStatus,
    var filePath: String = ""
)
