/*
 * Parcelable pairing of an upload source name with the metadata limits for that source.
 */
package my.com.dorrevia.funding.credits

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadInfo(
    val source: String,
    val metaInfo: UploadMetaInfo
) : Parcelable
