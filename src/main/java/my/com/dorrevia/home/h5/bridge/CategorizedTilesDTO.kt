/*
 * A Parcelable tile record with only non-null strings, one per service, returned by the tiles
 * bridge.
 */
package my.com.dorrevia.home.h5.bridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CategorizedTilesDTO(
    val moduleId: String,
    val mpIconUrl: String,
    val mpId: String,
    val mpcName: String,
    val name: String,
    val multilingualKeyId: String,
) : Parcelable
