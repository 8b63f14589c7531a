package my.com.dorrevia.near_me.ui.valleria.review_dialog.photo

import android.net.Uri

/**
 * One photo picked for a review: its local uri, its upload state, and, once uploaded, the object
 * key it was stored under (empty until then).
 */
data class PhotoBean(
    val uri: Uri,
    var status: UploadStatus,
    var filePath: String = ""
)
